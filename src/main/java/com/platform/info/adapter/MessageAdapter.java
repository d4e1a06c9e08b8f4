/*
 * Renders comment notifications: each row shows the commenter's photo, a line naming who
 * commented, a relative time and the comment text. The four views come from item_message and are
 * filled on every bind from the bound list entry.
 */
package com.platform.info.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.Message;
import com.platform.info.util.ImageLoaderHelper;

import java.util.List;

public class MessageAdapter extends SingleAdapter<Message.ListBean> {

    public MessageAdapter(List<Message.ListBean> data) {
        super(data, R.layout.item_message);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, Message.ListBean listBean) {
        ImageView iv_head = holder.getView(R.id.iv_head);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_content = holder.getView(R.id.tv_content);
        // The photo value goes through EncodeUtils.urlDecode before it is used as the image address.
        ImageLoaderHelper.loadUrl(context, EncodeUtils.urlDecode(listBean.getMemberPhoto()), iv_head);
        // The member name is followed directly by the fixed suffix 评论了你, with no separator in
        // between.
        tv_name.setText(listBean.getMemberName() + "评论了你");
        // The raw createDate is passed to TimeUtils.getFriendlyTimeSpanByNow for display.
        tv_time.setText(TimeUtils.getFriendlyTimeSpanByNow(listBean.getCreateDate()));
        tv_content.setText(listBean.getContent());
    }
}
