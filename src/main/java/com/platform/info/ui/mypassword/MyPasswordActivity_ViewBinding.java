/*
 * Connects MyPasswordActivity's annotated fields to views in its layout and releases them again.
 * The one-argument constructor searches the activity's window decor view. The two-argument one
 * looks up each id under source and casts the view to the field's type, and the quoted field name
 * describes a view that is missing or of the wrong type. unbind nulls the target and every field,
 * and a second call throws IllegalStateException.
 */
package com.platform.info.ui.mypassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;

public class MyPasswordActivity_ViewBinding implements Unbinder {
  private MyPasswordActivity target;

  @UiThread
  public MyPasswordActivity_ViewBinding(MyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPasswordActivity_ViewBinding(MyPasswordActivity target, View source) {
    this.target = target;

    target.mSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSave'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNewPassword'", EditText.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets a repeated unbind be detected by the check above.
    this.target = null;

    target.mSave = null;
    target.mTvPhone = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mEtPassword = null;
    target.mEtNewPassword = null;
    target.mTvCode = null;
  }
}
