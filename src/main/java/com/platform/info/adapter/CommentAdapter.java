/*
 * Binds each comment to the item_comment row: avatar, name, like count and state, content at an
 * adjustable size, and time. Taps on the like box or the delete label are not handled here. Each
 * is posted on the default EventBus as a Message: what names the action, obj holds the comment id,
 * and arg2 holds the position given to the constructor. A delete is posted only after a confirm
 * dialog.
 */
package com.platform.info.adapter;

import android.annotation.SuppressLint;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.Comment;
import com.platform.info.util.DialogHelper;
import com.platform.info.util.FormatUtils;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.SPManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentAdapter extends SingleAdapter<Comment.CommentListBean> {
    /**
     * Fixed at construction and sent as arg2 in every message, so all rows of one adapter report
     * the same value.
     */
    private int position;


    public CommentAdapter(List<Comment.CommentListBean> items, int position) {
        super(items, R.layout.item_comment);
        this.position = position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, Comment.CommentListBean commentListBean) {
        ImageView iv_head = holder.getView(R.id.iv_head);
        TextView tv_username = holder.getView(R.id.tv_username);
        TextView tv_like_num = holder.getView(R.id.tv_like_num);
        CheckBox cb_like = holder.getView(R.id.cb_like);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tvComment = holder.getView(R.id.tv_delete);

        // The delete label shows only on comments whose user id equals SPManager.getId(); a null
        // user id throws here.
        if(commentListBean.getUserId().equals(SPManager.getId()))
        {
            tvComment.setVisibility(View.VISIBLE);
        }
        else
        {
            tvComment.setVisibility(View.GONE);
        }

        ImageLoaderHelper.loadUrl(context, commentListBean.getUserPhoto(), iv_head);
        tv_username.setText(Html.fromHtml(commentListBean.getUserName() == null ? "" : commentListBean.getUserName()));
        tv_like_num.setText(commentListBean.getZanAmount() + "");
        // Appending "" turns the state into a string, so "1" checks the box and any other value,
        // null included, leaves it unchecked.
        if(StringUtils.equals("1", commentListBean.getCommentZanState() + ""))
        {
            cb_like.setChecked(true);
        }
        else
        {
            cb_like.setChecked(false);
        }
        tv_content.setText(commentListBean.getContent());
        // The size is 16 plus a global offset, so an offset of 2 gives 18.
        tv_content.setTextSize(FormatUtils.getTextSizeOffset() + 16);
        tv_time.setText(commentListBean.getPublishDate());

        addClickListeners(v -> {
            Message message = new Message();
            switch (v.getId()) {
                case R.id.cb_like:
                    message.what = R.id.msg_praise;
                    message.obj = commentListBean.getId();
                    // arg1 carries the like state as bound to this row, that is, before the tap.
                    message.arg1 = Integer.valueOf(commentListBean.getCommentZanState());
                    message.arg2 = position;
                    EventBus.getDefault().post(message);
                    break;
                case R.id.tv_delete:
                    // The delete message is filled in and posted only inside the confirm callback.
                    DialogHelper.showConfirmDialog(R.string.delete, () -> {
                        message.what = R.id.msg_delete_comment;
                        message.obj = commentListBean.getId();
                        message.arg2 = position;
                        EventBus.getDefault().post(message);
                    });
                    break;
            }
        }, new View[]{cb_like, tvComment});
    }

}
