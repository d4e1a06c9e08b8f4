/*
 * Lists people as rows that show name, relation, and a comma-joined line of age, political
 * outlook, and place and position. The delete and edit icons appear only when the adapter is built
 * as editable. Delete asks for confirmation through DialogHelper and then reports the row's
 * current position to the Listener. Edit opens a ManTogetherDialog for the bound item and its
 * position rather than calling the Listener.
 */
package com.platform.info.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.dialog.ManTogetherDialog;
import com.platform.info.entity.ManTogetherBean;
import com.platform.info.util.DialogHelper;

import java.util.List;

public class ManTogetherAdapter extends SingleAdapter<ManTogetherBean> {
    private boolean editable;
    private Listener listener;

    public ManTogetherAdapter(List<ManTogetherBean> data, Listener listener, boolean editable) {
        super(data, R.layout.item_mantogether);
        this.listener = listener;
        this.editable = editable;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, ManTogetherBean manTogetherBean) {
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(manTogetherBean.getName());
        TextView tv_relation = holder.getView(R.id.tv_relation);
        tv_relation.setText(manTogetherBean.getRelationType());

        TextView tv_bottom = holder.getView(R.id.tv_des);
        // Starting with an empty string forces string concatenation whatever type getAge returns;
        // a null field prints as the text null.
        tv_bottom.setText("" + manTogetherBean.getAge() + "," + manTogetherBean.getPoliticalOutlook() + "," + manTogetherBean.getPalceAndPosition());
        holder.getView(R.id.iv_delete).setVisibility(editable ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv_edit).setVisibility(editable ? View.VISIBLE : View.GONE);

        holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showConfirmDialog(R.string.goabroad_mantogether_delete_confirm, () -> {
                    // getAdapterPosition is read when the user confirms, not at bind time, so the
                    // index reflects any moves since binding; if no listener was given, confirming
                    // does nothing.
                    if (listener != null) listener.onDelete(holder.getAdapterPosition());
                });
            }
        });

        holder.getView(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the bound item itself and the position read at click time.
                new ManTogetherDialog(context, manTogetherBean, holder.getAdapterPosition()).show();
            }
        });
    }

    public interface Listener {
        void onDelete(int position);

        void onEdit(int position);
    }
}
