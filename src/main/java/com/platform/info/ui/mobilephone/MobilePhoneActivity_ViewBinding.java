package com.platform.info.ui.mobilephone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;

/**
 * Looks up each view field of MobilePhoneActivity by its layout id within a root view, and unbind
 * sets every one of them back to null.
 */
public class MobilePhoneActivity_ViewBinding implements Unbinder {
  private MobilePhoneActivity target;

  @UiThread
  public MobilePhoneActivity_ViewBinding(MobilePhoneActivity target) {
    // Uses the decor view of the activity's window as the root, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobilePhoneActivity_ViewBinding(MobilePhoneActivity target, View source) {
    this.target = target;

    target.mSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSave'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEtNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'mEtNewPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobilePhoneActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSave = null;
    target.mTvPhone = null;
    target.mEtNewPhone = null;
    target.mEtCode = null;
    target.mTvCode = null;
  }
}
