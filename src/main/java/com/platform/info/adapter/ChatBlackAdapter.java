/*
 * Shows each chat entry as one line of text made of the sender, a full-width colon and the
 * message.
 */
package com.platform.info.adapter;

import android.annotation.SuppressLint;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.ChatBack;

import java.util.List;

public class ChatBlackAdapter extends SingleAdapter<ChatBack.ListBean> {
    public ChatBlackAdapter(List<ChatBack.ListBean> mData) {
        super(mData, R.layout.item_chatorcomment_black);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, ChatBack.ListBean listBean) {
        TextView tv_content = holder.getView(R.id.tv_content);
        tv_content.setText(listBean.getData());
        // Nothing in this method adds spans to the builder, so the text shows without styling.
        SpannableStringBuilder style = new SpannableStringBuilder();
        // Example: sender "A" and data "hello" give "A：hello". A null sender or data appears as
        // the text "null".
        style.append(listBean.getSender() + "：" + listBean.getData());
        tv_content.setText(style);
    }
}
