/*
 * Drives phone binding, password setup and password reset from one layout; the "type" extra
 * decides which inputs are shown. Each confirm click validates only the fields its type shows,
 * then calls the matching PhonePwdPresenter request. Responses come back on the main thread to the
 * handle methods. A 60-second CountDownTimer locks the send-code button and is unlocked early by
 * handleCodeResult when the request fails. The type field is shared state that initViews,
 * onViewClick and handleBindResult all read, and handleBindResult may also change it.
 */
package com.platform.info.ui.phonepwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.GetCodeBack;
import com.platform.info.entity.Identity;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.util.SPManager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * One screen serves three flows chosen by the "type" extra. handleBindResult can switch it
 * from type "1" to type "2" without restarting.
 */
public class PhonePwdActivity extends BaseActivity<PhonePwdPresenter> implements PhonePwdView {

    @BindView(R.id.view_bg)
    ImageView mViewBg;
    @BindView(R.id.view_bg_top_bar)
    View mViewBgTopBar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_subtitle)
    TextView mTvSubtitle;
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.tv_send_verification_code)
    TextView mTvSendVerificationCode;
    @BindView(R.id.et_confirm_password)
    EditText mEtConfirmPassword;
    @BindView(R.id.btn_confirm)
    QMUIRoundButton mBtnConfirm;
    @BindView(R.id.tv_login_text)
    TextView mTvLoginText;

    /**
     * This timer is created in initViews and cancelled and set to null in onDestroy. Clicks and
     * code results use it between those two points.
     */
    private CountDownTimer timer;
    /**
     * Holds "1", "2" or "3" from the extra. It becomes "2" after a successful bind, so later
     * confirm clicks follow the password path.
     */
    private String type;

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, PhonePwdActivity.class);
        intent.putExtra("type", type);
        ActivityUtils.startActivity(intent);
    }


    /**
     * Closes only when the state is "1". The presenter has already shown the response's desc,
     * whatever the state.
     */
    @Override
    public void handleResetPasswordResult(Identity identity) {
        if (StringUtils.equals("1", identity.getState())) {
            finish();
        }

    }

    /**
     * Reached after setPassword succeeds. The response state is saved before HomeActivity starts.
     */
    @Override
    public void onLoginSuccess(Identity identity) {
        SPManager.setState(identity.getState());
        HomeActivity.start(activity);
        // Every activity except HomeActivity is finished, which includes this one.
        ActivityUtils.finishOtherActivities(HomeActivity.class, false);
    }

    @Override
    public void initViews() {
        presenter = new PhonePwdPresenter(this);
        setTopBarStyle(false);
        setOnClickListeners(mBtnConfirm, mTvSendVerificationCode);

        // Runs for 60,000 ms with a tick every 1,000 ms, so the button counts down about sixty
        // times before onFinish re-enables it.
        timer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                mTvSendVerificationCode.setEnabled(false);
                mTvSendVerificationCode.setFocusable(false);
                // The remaining milliseconds are divided by 1000 to get whole seconds; 59,400
                // remaining shows as 59.
                mTvSendVerificationCode.setText(String.format(getString(R.string.second), String.valueOf(millisUntilFinished / 1000)));
            }

            // handleCodeResult also calls this directly to restore the button at once after a
            // failed request.
            public void onFinish() {
                mTvSendVerificationCode.setEnabled(true);
                mTvSendVerificationCode.setFocusable(true);
                mTvSendVerificationCode.setText(getString(R.string.send_verification_code));
            }
        };
        // "1": bind phone number, "2": set password, "3": set password with phone and verification code
        if (StringUtils.equals("1", type)) {
            mTvTitle.setText(getString(R.string.bind_phone_number));
            mTvSubtitle.setText(getString(R.string.phone_number_hint));
            mEtPhoneNumber.setVisibility(View.VISIBLE);
            mEtVerificationCode.setVisibility(View.VISIBLE);
            mTvSendVerificationCode.setVisibility(View.VISIBLE);
            mEtPassword.setVisibility(View.GONE);
            mEtConfirmPassword.setVisibility(View.GONE);
        } else if (StringUtils.equals("2", type)) {
            mTvTitle.setText(getString(R.string.set_password));
            mTvSubtitle.setText(getString(R.string.password_hint));
            mEtPhoneNumber.setVisibility(View.GONE);
            mEtVerificationCode.setVisibility(View.GONE);
            mTvSendVerificationCode.setVisibility(View.GONE);
            mEtPassword.setVisibility(View.VISIBLE);
            mEtConfirmPassword.setVisibility(View.VISIBLE);
        } else if (StringUtils.equals("3", type)) {
            mTvTitle.setText(getString(R.string.set_password));
            mTvSubtitle.setText(getString(R.string.password_hint));
            mEtPhoneNumber.setVisibility(View.VISIBLE);
            mEtVerificationCode.setVisibility(View.VISIBLE);
            mTvSendVerificationCode.setVisibility(View.VISIBLE);
            mEtPassword.setVisibility(View.VISIBLE);
            mEtConfirmPassword.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Cancelling the timer stops later ticks from touching the views of a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onViewClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Checks run in the order the fields appear, and only the first failing check is
                // toasted.
                if (StringUtils.equals("1", type)) {
                    String phoneNumber = mEtPhoneNumber.getText().toString();
                    String verificationCode = mEtVerificationCode.getText().toString();
                    if (StringUtils.isEmpty(phoneNumber)) {
                        ToastUtils.showShort(R.string.input_phone_number);
                    } else if (!phoneNumber.matches("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$")) {
                        ToastUtils.showShort(R.string.phone_format_error);
                    } else if (StringUtils.isEmpty(verificationCode)) {
                        ToastUtils.showShort(R.string.input_verification_code);
                    } else {
                        // The state saved in SPManager is sent along with the number and the code.
                        presenter.bindPhone(phoneNumber, verificationCode, SPManager.getState());
                    }
                } else if (StringUtils.equals("2", type)) {
                    String password = mEtPassword.getText().toString();
                    String confirmpPassword = mEtConfirmPassword.getText().toString();
                    if (StringUtils.isEmpty(password)) {
                        ToastUtils.showShort(mEtPassword.getHint());
                    } else if (!password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,8}$")) {
                        ToastUtils.showShort(R.string.login_password_format_error);
                    } else if (!StringUtils.equals(password, confirmpPassword)) {
                        ToastUtils.showShort(R.string.login_password_inconformity);
                    } else {
                        presenter.setPassword(password);
                    }
                } else if (StringUtils.equals("3", type)) {
                    // The phone checks come first, then the password checks, in the same order as
                    // types "1" and "2".
                    String phoneNumber = mEtPhoneNumber.getText().toString();
                    String verificationCode = mEtVerificationCode.getText().toString();
                    String password = mEtPassword.getText().toString();
                    String confirmpPassword = mEtConfirmPassword.getText().toString();
                    if (StringUtils.isEmpty(phoneNumber)) {
                        ToastUtils.showShort(R.string.input_phone_number);
                    } else if (!phoneNumber.matches("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$")) {
                        ToastUtils.showShort(R.string.phone_format_error);
                    } else if (StringUtils.isEmpty(verificationCode)) {
                        ToastUtils.showShort(R.string.input_verification_code);
                    } else if (StringUtils.isEmpty(password)) {
                        ToastUtils.showShort(mEtPassword.getHint());
                    } else if (!password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,8}$")) {
                        ToastUtils.showShort(R.string.login_password_format_error);
                    } else if (!StringUtils.equals(password, confirmpPassword)) {
                        ToastUtils.showShort(R.string.login_password_inconformity);
                    } else {
                        presenter.resetPassword(phoneNumber, verificationCode, password);
                    }
                }
                break;
            case R.id.tv_send_verification_code:
                String phone = mEtPhoneNumber.getText().toString();
                // Empty input fails this pattern too, so no separate emptiness check is needed
                // before a code is sent.
                if (!phone.matches("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$")) {
                    ToastUtils.showShort(R.string.phone_format_error);
                } else {
                    // The countdown starts before the request is made; handleCodeResult stops it
                    // if the server or the network reports a failure.
                    timer.start();
                    // Only the binding flow sends "bind". Types "2" and "3" send an empty string.
                    presenter.sendVerificationCode(phone, type.equals("1") ? "bind" : "");
                }
                break;
            default:

        }
    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {
        // This reads the same "type" key that start writes, and it runs before initViews applies
        // the type.
        type = extras.getString("type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_pwd;
    }

    @Override
    public void initData() {

    }


    @Override
    public void handleCodeResult(GetCodeBack getCodeback) {
        // Any state other than "1" unlocks the button, including the "-1" the presenter makes up
        // for request errors.
        if (!getCodeback.getState().equals("1")) {

            timer.cancel();
            // cancel does not call onFinish, so it is called here to restore the enabled state and
            // the label.
            timer.onFinish();
        }
    }

    @Override
    public void handleBindResult(Identity identity) {
        // Repeats the type "2" layout from initViews. The change does not depend on the response's
        // state.
        mTvTitle.setText(getString(R.string.set_password));
        mTvSubtitle.setText(getString(R.string.password_hint));
        // With type set to "2", the next confirm click goes to setPassword instead of bindPhone.
        type = "2";
        mEtPhoneNumber.setVisibility(View.GONE);
        mEtVerificationCode.setVisibility(View.GONE);
        mTvSendVerificationCode.setVisibility(View.GONE);
        mEtPassword.setVisibility(View.VISIBLE);
        mEtConfirmPassword.setVisibility(View.VISIBLE);
        // Saves the state from the bind response, which onLoginSuccess overwrites later after the
        // password is set.
        SPManager.setState(identity.getState());
    }
}
