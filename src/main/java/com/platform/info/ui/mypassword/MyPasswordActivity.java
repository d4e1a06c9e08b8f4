/*
 * Screen for changing the account password with a phone number and an SMS code. The number arrives
 * as the "mobile" extra set by start, is read in handleExtras and copied into the phone field in
 * initViews. Tapping the code button checks the number, starts a 60-second countdown on that
 * button and asks MyPasswordPresenter to send a code. Tapping save checks every field and calls
 * changePassword, whose result comes back through onPasswordResult. The countdown timer is built
 * in initViews and cancelled in onDestroy.
 */
package com.platform.info.ui.mypassword;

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

public class MyPasswordActivity extends BaseActivity<MyPasswordPresenter> implements MyPasswordView {

    @BindView(R.id.save)
    TextView mSave;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_phone)
    TextView mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.tv_code)
    TextView mTvCode;

    private String mobile;
    private CountDownTimer countDownTimer;

    /**
     * The strUrl argument is stored under the "mobile" key that handleExtras reads back into
     * mobile.
     */
    public static void start(Context context, String strUrl) {
        Intent intent = new Intent(context, MyPasswordActivity.class);
        intent.putExtra("mobile", strUrl);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Closes the screen only when the response is present and its state is "1"; any other state
     * shows the response's desc as a toast and keeps the form open for another try.
     */
    @Override
    public void onPasswordResult(Identity identity) {
        if (!ObjectUtils.isEmpty(identity) && StringUtils.equals("1", identity.getState())) {
            finish();
        } else {
            ToastUtils.showShort(identity.getDesc());
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        presenter = new MyPasswordPresenter(this);
        setToolbarTitle(R.string.password);
        setOnClickListeners(mSave, mTvCode);

        mEtPhone.setText(mobile);

        // Counts down 60 seconds in 1-second ticks. Each tick disables the code button and shows
        // the whole seconds left, truncated by integer division, so 42500 ms left shows 42.
        // onFinish re-enables the button with its send label, so a new code can only be requested
        // once the minute is over.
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
        // Cancelling keeps pending ticks from writing to mTvCode after the screen is gone; the
        // null check covers a destroy that happens before initViews created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onViewClick(@NonNull View v) {
        switch (v.getId()) {
            // Checks run in a fixed order, and the first failure shows its toast and returns, so
            // nothing is sent until the phone, the code, the new password and its repeat all pass.
            case R.id.save:
                String phone = mEtPhone.getText().toString();
                String code = mEtCode.getText().toString();
                String password = mEtPassword.getText().toString();
                String password2 = mEtNewPassword.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShort(R.string.input_phone_number);
                    return;
                }
                if (StringUtils.isEmpty(code)) {
                    ToastUtils.showShort(R.string.input_verification_code);
                    return;
                }
                if (!RegexUtils.isMobileExact(phone)) {
                    ToastUtils.showShort(R.string.phone_format_error);
                    return;
                }
                if (StringUtils.isEmpty(password)) {
                    ToastUtils.showShort(R.string.input_new_password);
                    return;
                }
                // The new password must be 6 to 8 letters or digits and must not be all digits or
                // all letters: "abc123" passes, while "123456" and "abcdef" fail, and "ab12" fails
                // on length.
                if (!password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,8}$")) {
                    ToastUtils.showShort(R.string.new_password_digits_alert);
                    return;
                }
                if (StringUtils.isEmpty(password2)) {
                    ToastUtils.showShort(R.string.input_new_password_again);
                    return;
                }
                if (!StringUtils.equals(password, password2)) {
                    ToastUtils.showShort(R.string.login_password_inconformity);
                    return;
                }
                // Only the phone, the code and the first password are sent; password2 serves just
                // the equality check above.
                presenter.changePassword(phone, code, password);
                break;
            case R.id.tv_code:
                if (StringUtils.isEmpty(mEtPhone.getText().toString())) {
                    ToastUtils.showShort(R.string.input_phone_number);
                    return;
                }
                if (!RegexUtils.isMobileExact(mEtPhone.getText().toString())) {
                    ToastUtils.showShort(R.string.phone_format_error);
                    return;
                }

                // The countdown starts before the request, so the button stays locked for the
                // minute whatever the request returns. The empty second argument is passed through
                // as clear.
                countDownTimer.start();
                presenter.sendVerificationCode(mEtPhone.getText().toString(),"");
                break;
            default:
                break;
        }
    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {
        mobile = extras.getString("mobile");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_password;
    }
}
