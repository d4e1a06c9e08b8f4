/*
 * Connects the login screen's view fields to the views in its layout, then clears them again. The
 * one-argument constructor searches the window's decor view; the other looks up every field under
 * a given root. unbind may run only once, and every field is null afterward.
 */
package com.platform.info.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of the wrong class, throws an error naming
    // the field. A view id changed in the layout must be changed here too.
    target.mViewBgTopBar = Utils.findRequiredView(source, R.id.view_bg_top_bar, "field 'mViewBgTopBar'");
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewBg = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'mViewBg'", ImageView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mEtIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'mEtIdNumber'", EditText.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtInitialPassword = Utils.findRequiredViewAsType(source, R.id.et_initial_password, "field 'mEtInitialPassword'", EditText.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    target.mTvSendVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_send_verification_code, "field 'mTvSendVerificationCode'", TextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", QMUIRoundButton.class);
    target.mBtnSwitchAccount = Utils.findRequiredViewAsType(source, R.id.btn_switchaccount, "field 'mBtnSwitchAccount'", QMUIRoundButton.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", QMUIRoundButton.class);
    target.mTvLoginForget = Utils.findRequiredViewAsType(source, R.id.tv_login_forget, "field 'mTvLoginForget'", TextView.class);
    target.mCbReadAgree = Utils.findRequiredViewAsType(source, R.id.cb_read_agree, "field 'mCbReadAgree'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target and every field means the binding no longer holds the activity or its
    // views after unbind.
    this.target = null;

    target.mViewBgTopBar = null;
    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mViewBg = null;
    target.mIvLogo = null;
    target.mEtIdNumber = null;
    target.mEtPhoneNumber = null;
    target.mEtInitialPassword = null;
    target.mEtVerificationCode = null;
    target.mTvSendVerificationCode = null;
    target.mBtnConfirm = null;
    target.mBtnSwitchAccount = null;
    target.mBtnBack = null;
    target.mTvLoginForget = null;
    target.mCbReadAgree = null;
  }
}
