/*
 * Adapts article list entries to rows built from the item_online_deal layout, the same row layout
 * the online deal list uses.
 */
package com.platform.info.adapter;

import android.annotation.SuppressLint;

import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.MyArticle;

import java.util.List;

public class MyApplyAdapter extends SingleAdapter<MyArticle.ListBean> {

    public MyApplyAdapter(List<MyArticle.ListBean> data) {
        super(data, R.layout.item_online_deal);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, MyArticle.ListBean listBean) {
    }
}
