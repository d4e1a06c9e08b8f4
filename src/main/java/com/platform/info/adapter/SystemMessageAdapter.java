/*
 * Lists system messages, styling unread ones (read flag "0") with a visible marker and a dark bold
 * title, and read ones with no marker and a lighter normal title. Tapping an unread row reports
 * its position to the optional listener, sets the item's flag to "1" in memory and rebinds that
 * row so it redraws in the read style; tapping a read row does nothing.
 */
package com.platform.info.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.SystemMessage;

import java.util.List;

public class SystemMessageAdapter extends SingleAdapter<SystemMessage.SystemMessageItem> {

    private Listener listener;

    public SystemMessageAdapter(List<SystemMessage.SystemMessageItem> data, Listener listener) {
        super(data, R.layout.item_systemmessage);
        this.listener = listener;
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    protected void convert(final BaseViewHolder holder, final SystemMessage.SystemMessageItem item) {
        TextView time = holder.getView(R.id.tv_time);
        TextView title = holder.getView(R.id.tv_title);
        TextView content = holder.getView(R.id.tv_content);
        View view = holder.getView(R.id.view_unread);
        time.setText(item.getCreateDate());
        title.setText(item.getTitle());
        content.setText(item.getContent());
        // Both branches set marker, color and typeface, since a reused holder would otherwise keep
        // the previous message's style.
        if (item.getIsRead().equals("0")) {
            view.setVisibility(View.VISIBLE);
            title.setTextColor(Color.parseColor("#333333"));
            title.setTypeface(null, Typeface.BOLD);
        } else {
            view.setVisibility(View.GONE);
            title.setTextColor(Color.parseColor("#666666"));
            title.setTypeface(null, Typeface.NORMAL);
        }
        holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getIsRead().equals("0")) {
                    if (listener != null) {
                        // The position is read at click time, so it reflects the row's current
                        // place even if items moved since binding.
                        listener.onMessageRead(holder.getAdapterPosition());
                    }
                    item.setIsRead("1");
                    notifyItemChanged(holder.getAdapterPosition());
                }
            }
        });
    }

    public interface Listener {
        void onMessageRead(int p);
    }

}
