/*
 * Binds sign-in task entries to rows showing name, content and a status derived from the entry's
 * state code, shown either in the schedule text or, for finished tasks, in a separate completion
 * label.
 */
package com.platform.info.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.SignIn;

import java.util.List;

public class SignInAdapter extends SingleAdapter<SignIn.ListBean> {


    public SignInAdapter(List<SignIn.ListBean> data) {
        super(data, R.layout.item_sign_in);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, SignIn.ListBean col) {
        ImageView imageView = holder.getView(R.id.image_view);
        TextView name = holder.getView(R.id.tv_name);
        TextView context = holder.getView(R.id.tv_context);
        TextView state = holder.getView(R.id.tv_schedule);
        TextView accomplish = holder.getView(R.id.tv_accomplish);
        accomplish.setVisibility(View.GONE);

        name.setText(col.getName());
        context.setText(col.getContent());
        // State "1" yields "已完成"; "0" yields the reward as "+" plus the value, so value 5 gives
        // "+5"; any other state is shown as it is.
        state.setText("1".equals(col.getState()) ? "已完成" : "0".equals(col.getState()) ? "+" + col.getValue() : col.getState() + "");

        // The branch reads back the rendered text, so any state shown as "已完成" counts as done;
        // INVISIBLE keeps the schedule view's space so the row does not shift.
        if (StringUtils.equals("已完成", state.getText().toString())) {
            state.setVisibility(View.INVISIBLE);
            accomplish.setVisibility(View.VISIBLE);
            accomplish.setText("已完成");
        } else {
            state.setVisibility(View.VISIBLE);
            accomplish.setVisibility(View.INVISIBLE);
        }

    }
}
