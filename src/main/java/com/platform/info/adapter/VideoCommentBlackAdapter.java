/*
 * Renders each comment in the black-styled row as one line of text: the user name and the content
 * joined by a full-width colon.
 */
package com.platform.info.adapter;

import android.annotation.SuppressLint;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.Comment;

import java.util.List;

public class VideoCommentBlackAdapter extends SingleAdapter<Comment.CommentListBean> {


    public VideoCommentBlackAdapter(List<Comment.CommentListBean> data) {
        super(data, R.layout.item_chatorcomment_black);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, final Comment.CommentListBean data) {

        TextView tvContent = holder.getView(R.id.tv_content);
        // Only plain text goes into the builder and no spans are added; for example, name "A" and
        // content "hi" show as "A：hi".
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(data.getUserName() + "：" + data.getContent());
        tvContent.setText(builder);
    }
}
