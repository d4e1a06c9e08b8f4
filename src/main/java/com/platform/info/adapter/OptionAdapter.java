/*
 * Shows each option as a check box whose label and checked state come from the bound Option, with
 * text size following the shared offset.
 */
package com.platform.info.adapter;

import android.widget.CheckBox;

import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.Option;
import com.platform.info.util.FormatUtils;

import java.util.List;

public class OptionAdapter extends SingleAdapter<Option> {

    public OptionAdapter(List<Option> data) {
        super(data, R.layout.item_option);
    }

    @Override
    protected void convert(BaseViewHolder holder, Option bean) {
        CheckBox cb_option = holder.getView(R.id.cb_option);
        cb_option.setText(bean.getOption());
        // The checked state is reapplied on every bind so a recycled check box does not keep the
        // previous option's tick; this adapter reads isChecked and never writes it back.
        cb_option.setChecked(bean.isChecked());
        cb_option.setTextSize(16 + FormatUtils.getTextSizeOffset());
    }

}
