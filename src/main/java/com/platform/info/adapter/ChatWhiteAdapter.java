/*
 * Shows each chat entry in two views, with the sender followed by a full-width colon in one view
 * and the message text in the other.
 */
package com.platform.info.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.ChatBack;

import java.util.List;

public class ChatWhiteAdapter extends SingleAdapter<ChatBack.ListBean> {
    public ChatWhiteAdapter(List<ChatBack.ListBean> mData) {
        super(mData, R.layout.item_chatorcomment_white);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, ChatBack.ListBean listBean) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_content = holder.getView(R.id.tv_content);
        // Example: sender "A" shows as "A：". String concatenation turns a null sender into
        // "null：".
        tv_name.setText(listBean.getSender() + "：");
        tv_content.setText(listBean.getData());
    }
}
