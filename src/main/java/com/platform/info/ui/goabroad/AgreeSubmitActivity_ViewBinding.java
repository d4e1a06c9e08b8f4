/*
 * Binds AgreeSubmitActivity's signature image and its submit and cancel text views by id, and
 * clears them again in unbind. Lookups search the window's decor view unless a root is given, and
 * throw when a view is missing or has another type. unbind may run once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.platform.info.ui.goabroad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;

public class AgreeSubmitActivity_ViewBinding implements Unbinder {
  private AgreeSubmitActivity target;

  @UiThread
  public AgreeSubmitActivity_ViewBinding(AgreeSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreeSubmitActivity_ViewBinding(AgreeSubmitActivity target, View source) {
    this.target = target;

    target.mIvSignature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'mIvSignature'", ImageView.class);
    target.stv_submit = Utils.findRequiredViewAsType(source, R.id.stv_submit, "field 'stv_submit'", TextView.class);
    target.stv_cancel = Utils.findRequiredViewAsType(source, R.id.stv_cancel, "field 'stv_cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreeSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSignature = null;
    target.stv_submit = null;
    target.stv_cancel = null;
  }
}
