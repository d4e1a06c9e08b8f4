/*
 * Shows a full-screen notice dialog whose close and confirm buttons both just dismiss it. Showing
 * it sets the first-show flag in SPManager to false, so the flag records that the notice has
 * appeared at least once.
 */
package com.platform.info.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.platform.info.R;
import com.platform.info.util.SPManager;

/**
 * 登录更新Dialog
 */
public class LoginUpdateDialog implements View.OnClickListener {


    private Dialog dialog;
    private View contentView;
    private LayoutInflater inflater;
    private Context context;

    private ShareDialogFragment.PromptBtnListener promptListener;



    public LoginUpdateDialog(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.dialog_loginupdate, null);
        // Full-screen variant: match-parent height and, on API 21 and later, a white status bar.
        dialog = DialogUtil.createFullScreenDialog(context, contentView);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);



        //设置宽长
        dialog.getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;


        contentView.findViewById(R.id.iv_close).setOnClickListener(this);// 叉
        contentView.findViewById(R.id.btn_confirm).setOnClickListener(this);// 知道了

        // 设置布局居中
        dialog.getWindow().setGravity(Gravity.CENTER);
    }





    public void show() {
        if (dialog == null) return;

        // The flag is cleared before show, so it is stored even if the dialog is dismissed right
        // away.
        SPManager.setFirstShowLoginUpdateDialog(false);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Both buttons share one dismiss path.
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.btn_confirm:
                if (dialog != null) dialog.dismiss();
                break;
        }
    }
}
