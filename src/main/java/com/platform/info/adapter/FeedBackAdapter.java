/*
 * Binds each FeedBack item into a check box row of item_feed_back, using the holder supplied by
 * the SingleAdapter base.
 */
package com.platform.info.adapter;

import android.annotation.SuppressLint;
import android.widget.CheckBox;

import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.FeedBack;

import java.util.List;

public class FeedBackAdapter extends SingleAdapter<FeedBack> {

    public FeedBackAdapter(List<FeedBack> data) {
        super(data, R.layout.item_feed_back);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, FeedBack item) {
        // The label comes from getImageList() and the state from isChecked(). Both are set on
        // every bind, so a recycled row always shows this item's values.
        CheckBox checkBox = holder.getView(R.id.check_box);
        checkBox.setText(item.getImageList());
        checkBox.setChecked(item.isChecked());
    }
}
