/*
 * Runs the login screen in one of two modes picked by the "type" intent extra. Only "toFullLogin"
 * selects full mode, with password, verification code, forgot-password, switch-account and back
 * controls; any other value, or none, leaves just the phone field and confirm. Clicks go through
 * onViewClick to LoginPresenter, and its network replies come back through the LoginView
 * callbacks. onIdentityVerified stores the session in SPManager and picks the next screen from the
 * returned state. initViews creates the presenter, loginType and the shared countDownTimer, so it
 * must run before any click is handled.
 */
package com.platform.info.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;
import com.platform.info.dialog.LoginUpdateDialog;
import com.platform.info.entity.GetCodeBack;
import com.platform.info.entity.Identity;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.phonepwd.PhonePwdActivity;
import com.platform.info.ui.splash.SplashActivity;
import com.platform.info.util.ActivityManager;
import com.platform.info.util.MyLog;
import com.platform.info.util.PermissionHelper;
import com.platform.info.util.SPManager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.view_bg_top_bar)
    View mViewBgTopBar;

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.view_bg)
    ImageView mViewBg;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;

    @BindView(R.id.et_id_number)
    EditText mEtIdNumber;
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.et_initial_password)
    EditText mEtInitialPassword;
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.tv_send_verification_code)
    TextView mTvSendVerificationCode;
    @BindView(R.id.btn_confirm)
    QMUIRoundButton mBtnConfirm;
    @BindView(R.id.btn_switchaccount)
    QMUIRoundButton mBtnSwitchAccount;

    @BindView(R.id.btn_back)
    QMUIRoundButton mBtnBack;
    @BindView(R.id.tv_login_forget)
    TextView mTvLoginForget;
    @BindView(R.id.cb_read_agree)
    CheckBox mCbReadAgree;

    /**
     * Drives the send-code label: built in initViews, started on a valid code request, and reset
     * early when that request fails.
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds the "type" extra; null and any text other than "toFullLogin" both mean phone-only
     * mode, the same test used in initViews, onViewClick and onBackPressed.
     */
    private String loginType;

    /**
     * Starts the screen without a "type" extra, so it opens in phone-only mode.
     */
    public static void launch(Context mContext) {
        MyLog.error("login","进入登录页面，"+mContext.getPackageName());
        ActivityUtils.startActivity(new Intent(mContext, LoginActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later onTick calls from touching views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void initViews() {
        loginType = getIntent().getStringExtra("type");
        setTopBarStyle(true);
        setToolbarTitle(R.string.login);
        // Fields are cleared first so only the remembered values below, if any, appear.
        mEtIdNumber.setText("");
        mEtInitialPassword.setText("");
        mEtPhoneNumber.setText("");
        mEtVerificationCode.setText("");
        if (StringUtils.isEmpty(loginType)||!loginType.equals("toFullLogin")){
            mEtInitialPassword.setVisibility(View.GONE);
            mEtVerificationCode.setVisibility(View.GONE);
            mTvSendVerificationCode.setVisibility(View.GONE);
            mTvLoginForget.setVisibility(View.GONE);
            mBtnSwitchAccount.setVisibility(View.GONE);
            mBtnBack.setVisibility(View.GONE);
        }else {
            mEtInitialPassword.setVisibility(View.VISIBLE);
            mEtVerificationCode.setVisibility(View.VISIBLE);
            mTvSendVerificationCode.setVisibility(View.VISIBLE);
            mTvLoginForget.setVisibility(View.VISIBLE);
            mBtnSwitchAccount.setVisibility(View.VISIBLE);
            mBtnBack.setVisibility(View.VISIBLE);
        }

        // Clicks handled in onViewClick use this presenter, so it must be set before the listeners
        // are attached below.
        this.presenter = new LoginPresenter(this);
        getSupportBar().setDisplayHomeAsUpEnabled(false);

        // The granted callback is empty, so login goes on whatever the user answers.
        PermissionHelper.requestPermissions(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onGranted() {

            }
        }, Manifest.permission_group.PHONE, Manifest.permission_group.CAMERA, Manifest.permission_group.CALENDAR);
        // Both a saved tel and a saved password are needed to refill. The tel goes into the ID
        // field, not the phone field, and the box is ticked so the next successful login saves
        // them again.
        if (!StringUtils.isEmpty(SPManager.getPassword())&&!StringUtils.isEmpty(SPManager.getTel())) {
            mCbReadAgree.setChecked(true);
            mEtIdNumber.setText(SPManager.getTel());
            mEtInitialPassword.setText(SPManager.getPassword());
        }
        // Counts 60 s in 1 s steps; the label shows whole seconds by integer division, so 42,700
        // ms left reads 42.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                mTvSendVerificationCode.setEnabled(false);
                mTvSendVerificationCode.setFocusable(false);
                mTvSendVerificationCode.setText(String.format(getString(R.string.second), String.valueOf(l / 1000)));
            }

            // Also called directly from onVerificationCodeResult to restore the label early.
            @Override
            public void onFinish() {
                mTvSendVerificationCode.setEnabled(true);
                mTvSendVerificationCode.setFocusable(true);
                mTvSendVerificationCode.setText(getString(R.string.send_verification_code));
            }
        };
        setOnClickListeners(mBtnConfirm, mBtnSwitchAccount, mBtnBack, mTvSendVerificationCode, mTvLoginForget, mCbReadAgree);

        // The update dialog appears only while SPManager reports it as a first showing.
        if (SPManager.isFirstShowLoginUpdateDialog()){
            new LoginUpdateDialog(activity).show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Phone-only mode exits the app: it finishes all tracked activities and ends the
                // process 100 ms later. Full mode just closes this screen.
                if (StringUtils.isEmpty(loginType)||!loginType.equals("toFullLogin")){
                    ActivityManager.getInstance().finishAll();
                    new Handler().postDelayed(() -> System.exit(0), 100);
                }else {
                    finish();
                }

                break;
            case R.id.btn_confirm:
                // Phone-only mode checks only the phone. Full mode also needs the password, then
                // the code, in that order, so an empty password is reported before an empty code.
                String phone = mEtPhoneNumber.getText().toString();
                String verificationCode = mEtVerificationCode.getText().toString();
                String initPwd = mEtInitialPassword.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShort(R.string.input_phone_number);
                } else{
                    if (StringUtils.isEmpty(loginType)||!loginType.equals("toFullLogin")){
                        presenter.loginByPhone(phone);
                    }else {
                        if (StringUtils.isEmpty(initPwd)) {
                            ToastUtils.showShort(R.string.input_password);
                        } else if (StringUtils.isEmpty(verificationCode)) {
                            ToastUtils.showShort(R.string.input_verification_code);
                        } else {
                            presenter.loginWithPassword(phone,  initPwd,verificationCode);
                        }
                    }



                }
                break;
            case R.id.btn_switchaccount:
                // Clears the stored user, opens the splash screen and finishes every other
                // activity, so the flow restarts from splash.
                SPManager.clearUserInfo();
                SplashActivity.start(this);
                ActivityUtils.finishOtherActivities(SplashActivity.class, false);
                break;
            case R.id.tv_send_verification_code:
                String phoneNumber = mEtPhoneNumber.getText().toString();
                // Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more.
                // "13812345678" passes; "12812345678" and ten-digit input fail. The timer starts
                // before the request, so the label is disabled at once.
                if (phoneNumber.matches("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$")) {
                    countDownTimer.start();
                    presenter.requestVerificationCode(phoneNumber, "");
                }else {
                    ToastUtils.showShort(R.string.phone_format_error);
                }
                break;
            case R.id.tv_login_forget:
                // Opens the password screen with "3"; onIdentityVerified uses "1" and "2".
                PhonePwdActivity.start(activity,"3");
                break;
        }
    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {
        // Pan mode keeps the focused field above the keyboard without resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back button: exit the app in phone-only mode, close only this screen in
        // full mode.
        if (StringUtils.isEmpty(loginType)||!loginType.equals("toFullLogin")){
            ActivityManager.getInstance().finishAll();
            new Handler().postDelayed(() -> System.exit(0), 100);
        }else {
            finish();
        }


    }

    @Override
    public void onLoginResult(Identity identity) {
        // Only state "1" succeeds here: it stores token, member id and state, opens home and
        // finishes the other activities. Any other state shows the server's description, if there
        // is one.
        if (identity.getState().equals("1")) {
            SPManager.saveLoginState(identity.getToken(), identity.getMemberId(), identity.getState());
            HomeActivity.start(activity);
            ActivityUtils.finishOtherActivities(HomeActivity.class, false);
        }else {
            if (!StringUtils.isEmpty(identity.getDesc())) {
                ToastUtils.showShort(identity.getDesc());
            }
        }
    }

    // Resets the countdown when the code request failed
    @Override
    public void onVerificationCodeResult(GetCodeBack getCodeBack) {
        // cancel() alone does not run onFinish, so it is called directly to re-enable sending.
        // This happens for any state other than "1", including the "-1" the presenter builds for
        // network errors.
        if (!getCodeBack.getState().equals("1")) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    public void onIdentityVerified(Identity identity) {
        // Tel and password are saved only when the box is ticked; tel is read from the ID field,
        // which initViews refills from the same key.
        if (mCbReadAgree.isChecked()) {
            String tel = mEtIdNumber.getText().toString();
            String password = mEtInitialPassword.getText().toString();
            SPManager.setTel(tel);
            SPManager.setPassword(password);
        }


        // The session is saved for every state before routing, including states that lead nowhere
        // below.
        SPManager.saveLoginState(identity.getToken(), identity.getMemberId(), identity.getState());
        // States "7" and "8" open the password screen with "1", and "9" opens it with "2". State
        // "1" closes any earlier home screen and opens a new one. Any other state stays here.
        if (StringUtils.equals("7", identity.getState())||StringUtils.equals("8", identity.getState())) {
            PhonePwdActivity.start(activity,"1");
        } else if (StringUtils.equals("9", identity.getState())){
            PhonePwdActivity.start(activity,"2");
        }else if (StringUtils.equals("1", identity.getState())) {
            ActivityUtils.finishActivity(HomeActivity.class);
            HomeActivity.start(activity);
            ActivityUtils.finishOtherActivities(HomeActivity.class, false);
        }
    }
}
