/*
 * Shows the travel application notice and keeps its confirm button disabled during a ten-second
 * countdown. The timer is created and started in initViews and cancelled in onDestroy. Confirming
 * posts msg_goabroad_notify_checked, which BeforeApplyActivity uses to tick its notice checkbox,
 * and then closes the screen.
 */
package com.platform.info.ui.goabroad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;

/**
 * 出国（境）注意事项
 */
public class GoAbroadNotifyActivity extends BaseActivity {
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    private CountDownTimer countDownTimer;

    public static void launch(Context context) {
        Intent starter = new Intent(context, GoAbroadNotifyActivity.class);
        ActivityUtils.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goabroad_notify;
    }

    @Override
    public void initViews() {
        setToolbarTitleText("出国(境)申请须知");
        setOnClickListeners(tv_sure);
        // Ten seconds with one-second ticks; each tick disables the button and shows the remaining
        // whole seconds, and onFinish enables it with the plain label.
        countDownTimer = new CountDownTimer(10000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_sure.setEnabled(false);
                tv_sure.setFocusable(false);
                // Adding 1000 before the integer division makes the count round up: 9990 ms left
                // shows 10 and 1500 ms left shows 2.
                tv_sure.setText(String.format("已知晓（%1$s）", String.valueOf((millisUntilFinished + 1000) / 1000)));
            }

            @Override
            public void onFinish() {
                tv_sure.setEnabled(true);
                tv_sure.setFocusable(true);
                tv_sure.setText("已知晓");
            }
        };
        countDownTimer.start();
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching tv_sure after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onViewClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                postEvent(R.id.msg_goabroad_notify_checked, null);
                finish();
                break;
        }
    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {

    }
}
