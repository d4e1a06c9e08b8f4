/*
 * Wraps a centered, screen-wide confirmation dialog. The close and cancel buttons just dismiss it,
 * while the submit button calls the Listener's onSubmit and then dismisses. The dialog and its
 * views are built once in the constructor, so show can be called again on the same instance.
 */
package com.platform.info.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.platform.info.R;

public class AgreeSubmitDialog implements View.OnClickListener {


    private Dialog dialog;
    private View contentView;
    private LayoutInflater inflater;
    private Context context;

    private Listener listener;


    public AgreeSubmitDialog(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.dialog_agreesubmit, null);
        // DialogUtil.createDialog already sets screen width, wrap-content height and a transparent
        // background.
        dialog = DialogUtil.createDialog(context, contentView);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);


        //设置宽长
        dialog.getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;


        contentView.findViewById(R.id.iv_close).setOnClickListener(this);// 叉
        contentView.findViewById(R.id.stv_cancel).setOnClickListener(this);// 取消
        contentView.findViewById(R.id.stv_submit).setOnClickListener(this);// 去上传

        // 设置布局居中
        dialog.getWindow().setGravity(Gravity.CENTER);
    }

    public void show() {
        if (dialog == null) return;

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.stv_cancel:
                if (dialog != null) dialog.dismiss();
                break;

            case R.id.stv_submit:
                // The listener runs before dismissal; with a null listener, submit still closes
                // the dialog.
                if (listener != null) {
                    listener.onSubmit();
                }
                if (dialog != null) dialog.dismiss();
                break;
        }
    }

    /**
     * Receives the submit tap from the dialog.
     */
    public interface Listener {
        void onSubmit();
    }
}
