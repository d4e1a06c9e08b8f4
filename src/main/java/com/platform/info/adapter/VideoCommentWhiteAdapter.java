/*
 * Renders each comment in the white-styled row with the user name and the content in two separate
 * text views.
 */
package com.platform.info.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.Comment;

import java.util.List;

public class VideoCommentWhiteAdapter extends SingleAdapter<Comment.CommentListBean> {


    public VideoCommentWhiteAdapter(List<Comment.CommentListBean> data) {
        super(data, R.layout.item_chatorcomment_white);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, final Comment.CommentListBean data) {
        TextView name = holder.getView(R.id.tv_name);
        TextView tvContent = holder.getView(R.id.tv_content);
        // The colon is appended to the name, so a name "A" with content "hi" puts "A：" in the name
        // view and "hi" in the content view.
        name.setText(data.getUserName() + "：");
        tvContent.setText(data.getContent());
    }
}
