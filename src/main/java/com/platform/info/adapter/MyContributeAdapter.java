/*
 * Adapts article list entries to rows built from the item_information layout. That layout carries
 * a top image and divider, a title, a single-image slot and three multi-image slots, and time,
 * comment and read counts.
 */
package com.platform.info.adapter;

import android.annotation.SuppressLint;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.MyArticle;

import java.util.List;

public class MyContributeAdapter extends SingleAdapter<MyArticle.ListBean> {

    public MyContributeAdapter(List<MyArticle.ListBean> data) {
        // The layout id decides which view ids convert can look up; every id requested there must
        // exist in item_information.
        super(data, R.layout.item_information);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, MyArticle.ListBean contributeBean) {
        ImageView iv_top = holder.getView(R.id.iv_top);
        View view_divider0 = holder.getView(R.id.view_divider0);

        TextView tv_title = holder.getView(R.id.tv_title);
        View view_divider1 = holder.getView(R.id.view_divider1);

        ImageView iv_single = holder.getView(R.id.iv_single);
        ImageView iv_multi1 = holder.getView(R.id.iv_multi1);
        ImageView iv_multi2 = holder.getView(R.id.iv_multi2);
        ImageView iv_multi3 = holder.getView(R.id.iv_multi3);

        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_comment_num = holder.getView(R.id.tv_comment_num);
        TextView tv_read = holder.getView(R.id.tv_read);

        ConstraintLayout layout_root = holder.getView(R.id.layout_root);
    }
}
