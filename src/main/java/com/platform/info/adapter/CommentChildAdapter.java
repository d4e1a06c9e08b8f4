/*
 * Binds each FixedCommentListBean in the list to an item_comment_child row and puts the entry's
 * name into the row's single text view; SingleAdapter supplies inflation and holder reuse.
 */
package com.platform.info.adapter;

import android.widget.TextView;

import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.FixedComment;

import java.util.List;

public class CommentChildAdapter extends SingleAdapter<FixedComment.FixedCommentListBean> {
    public CommentChildAdapter(List<FixedComment.FixedCommentListBean> data) {
        super(data, R.layout.item_comment_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, FixedComment.FixedCommentListBean item) {
        TextView tv = helper.getView(R.id.text_view);
        tv.setText(item.getName());
    }
}
