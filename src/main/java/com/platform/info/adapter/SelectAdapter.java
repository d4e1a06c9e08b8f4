/*
 * Shows one row per article-type entry, putting each entry's name into the row's single text view;
 * the list and row layout go to the base adapter through the constructor.
 */
package com.platform.info.adapter;

import android.widget.TextView;

import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.ArticleType;

import java.util.List;

public class SelectAdapter extends SingleAdapter<ArticleType.ListBean> {


    public SelectAdapter(final List<ArticleType.ListBean> data) {
        super(data, R.layout.item_select);
    }

    @Override
    protected void convert(BaseViewHolder holder, final ArticleType.ListBean col) {
        TextView select = holder.getView(R.id.text_view);

        select.setText(col.getName());
    }
}
