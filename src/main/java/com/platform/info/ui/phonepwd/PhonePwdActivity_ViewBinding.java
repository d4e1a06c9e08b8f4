/*
 * Binds the thirteen views that PhonePwdActivity declares with BindView and clears them on unbind.
 * The one-argument constructor searches the window's decor view, so the activity's content must
 * already be set. Each lookup fails with the quoted field name when the id is missing or the view
 * has the wrong type.
 */
package com.platform.info.ui.phonepwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class PhonePwdActivity_ViewBinding implements Unbinder {
  private PhonePwdActivity target;

  @UiThread
  public PhonePwdActivity_ViewBinding(PhonePwdActivity target) {
    // The decor view is the root of the whole window, so every layout id can be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhonePwdActivity_ViewBinding(PhonePwdActivity target, View source) {
    this.target = target;

    target.mViewBg = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'mViewBg'", ImageView.class);
    // This field is a plain View, so the lookup without a type cast is enough.
    target.mViewBgTopBar = Utils.findRequiredView(source, R.id.view_bg_top_bar, "field 'mViewBgTopBar'");
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubtitle'", TextView.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    target.mTvSendVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_send_verification_code, "field 'mTvSendVerificationCode'", TextView.class);
    target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'mEtConfirmPassword'", EditText.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", QMUIRoundButton.class);
    // After this point every field the activity reads in initViews and onViewClick is set.
    target.mTvLoginText = Utils.findRequiredViewAsType(source, R.id.tv_login_text, "field 'mTvLoginText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhonePwdActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view references are dropped so the activity no longer holds the views after unbind.
    target.mViewBg = null;
    target.mViewBgTopBar = null;
    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvSubtitle = null;
    target.mEtPhoneNumber = null;
    target.mEtPassword = null;
    target.mEtVerificationCode = null;
    target.mTvSendVerificationCode = null;
    target.mEtConfirmPassword = null;
    target.mBtnConfirm = null;
    target.mTvLoginText = null;
  }
}
