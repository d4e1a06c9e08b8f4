/*
 * Changes the account's mobile number. It shows the current number, checks the new number and a
 * six-digit code, and asks for a code by SMS with a 60-second countdown before the button works
 * again. MobilePhonePresenter submits the change and hands the reply back through showIdentity. On
 * success showIdentity posts the new number and an update event and then closes the screen.
 */
package com.platform.info.ui.mobilephone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.Identity;

public class MobilePhoneActivity extends BaseActivity<MobilePhonePresenter> implements MobilePhoneView {

    @BindView(R.id.save)
    TextView mSave;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_new_phone)
    EditText mEtNewPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    /**
     * Current number from the "mobile" extra, used only for the label.
     */
    private String phone;
    private CountDownTimer countDownTimer;

    /**
     * The number goes under the "mobile" key that handleExtras reads back.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, MobilePhoneActivity.class);
        intent.putExtra("mobile", phone);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_phone;
    }

    @Override
    public void initViews() {
        presenter = new MobilePhonePresenter(this);
        setToolbarTitle(R.string.mobile_phone);
        setOnClickListeners(new View[]{mSave, mTvCode});
        // A null or empty number shows a prompt for a new number instead of the current one.
        if (!StringUtils.isEmpty(phone)) {
            mTvPhone.setText(String.format(getString(R.string.present_phone), phone));
        } else {
            mTvPhone.setText("请输入新手机号");
        }
        // Runs 60 seconds in one-second ticks. Each tick keeps the code button disabled and shows
        // whole seconds left by integer division, e.g. 59,400 ms left shows 59. onFinish enables
        // it again.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvCode.setEnabled(false);
                mTvCode.setFocusable(false);
                mTvCode.setText(String.format(getString(R.string.second), String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                mTvCode.setEnabled(true);
                mTvCode.setFocusable(true);
                mTvCode.setText(getString(R.string.send_verification_code));
            }


        };

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from writing to mTvCode once the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onViewClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.save:
                String newPhone = mEtNewPhone.getText().toString();
                String code = mEtCode.getText().toString();
                // Checks run in order, and only the first failure shows a toast: empty number,
                // empty code, number not matching RegexUtils.isMobileExact, code length other than
                // 6. For example, a valid number with code "12345" shows code_format_error.
                if (StringUtils.isEmpty(mEtNewPhone.getText().toString())) {
                    ToastUtils.showShort(R.string.input_phone_number);
                } else if (StringUtils.isEmpty(mEtCode.getText().toString())) {
                    ToastUtils.showShort(R.string.input_verification_code);
                } else if (!RegexUtils.isMobileExact(mEtNewPhone.getText().toString())) {
                    ToastUtils.showShort(R.string.phone_format_error);
                } else if (mEtCode.getText().toString().length() != 6) {
                    ToastUtils.showShort(R.string.code_format_error);
                } else {
                    // Only the new number and code are sent. The other profile fields go as null.
                    presenter.bindPhone(null, null, null, newPhone, code, null);
                }
                break;
            case R.id.tv_code:
                if (StringUtils.isEmpty(mEtNewPhone.getText().toString())) {
                    ToastUtils.showShort(R.string.input_phone_number);
                } else if (!RegexUtils.isMobileExact(mEtNewPhone.getText().toString())) {
                    ToastUtils.showShort(R.string.phone_format_error);
                } else {
                    // The countdown starts before the request is sent, so the button stays
                    // disabled for 60 seconds even when the request fails.
                    countDownTimer.start();
                    presenter.sendVerificationCode(mEtNewPhone.getText().toString(), "");
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {
        phone = extras.getString("mobile");
    }

    @Override
    public void initData() {

    }


    @Override
    public void showIdentity(Identity identity) {
        if (!ObjectUtils.isEmpty(identity)) {

            // State "1" counts as success: the saved number and msg_update_info are posted and the
            // screen closes. Any other state shows the response's desc.
            if (StringUtils.equals("1", identity.getState())) {
                postEvent(R.id.msg_monile_phone, mEtNewPhone.getText().toString());
                finish();
                postEvent(R.id.msg_update_info, null);
            } else {
                ToastUtils.showShort(identity.getDesc());
            }
        } else {
            ToastUtils.showShort(identity.getDesc());
        }
    }

}
