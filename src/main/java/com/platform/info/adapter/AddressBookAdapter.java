/*
 * Binds each member-level entry to a checkbox row that shows the entry's name and checked state.
 * Its text size is 16 plus a shared offset from FormatUtils, so it follows the app-wide size
 * setting.
 */
package com.platform.info.adapter;

import android.widget.CheckBox;

import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.Dictionaries;
import com.platform.info.util.FormatUtils;

import java.util.List;

public class AddressBookAdapter extends SingleAdapter<Dictionaries.MemberLevelListBean> {
    public AddressBookAdapter(List<Dictionaries.MemberLevelListBean> mData) {
        super(mData, R.layout.item_option_book);
    }


    @Override
    protected void convert(BaseViewHolder holder, Dictionaries.MemberLevelListBean memberLevelListBean) {
        CheckBox checkBox = holder.getView(R.id.cb_option);
        checkBox.setText(memberLevelListBean.getName());
        checkBox.setChecked(memberLevelListBean.isChecked());
        // setTextSize with a plain number is in scaled pixels, so an offset of 2 gives 18sp.
        checkBox.setTextSize(FormatUtils.getTextSizeOffset() + 16);
    }


}
