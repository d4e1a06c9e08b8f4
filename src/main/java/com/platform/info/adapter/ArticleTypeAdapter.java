/*
 * Binds each article type to a checkbox row with its name and checked state. The text size is 16
 * plus the shared FormatUtils offset, so the row follows the app-wide size setting.
 */
package com.platform.info.adapter;

import android.widget.CheckBox;

import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.ArticleTyp;
import com.platform.info.util.FormatUtils;

import java.util.List;

public class ArticleTypeAdapter extends SingleAdapter<ArticleTyp> {
    public ArticleTypeAdapter(List<ArticleTyp> mData) {
        super(mData, R.layout.item_option);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleTyp articleTyp) {
        CheckBox checkBox = holder.getView(R.id.cb_option);
        checkBox.setText(articleTyp.getName());
        checkBox.setChecked(articleTyp.isChecked());
        // Scaled pixels: an offset of -2 gives 14sp, and an offset of 4 gives 20sp.
        checkBox.setTextSize(FormatUtils.getTextSizeOffset() + 16);
    }


}
