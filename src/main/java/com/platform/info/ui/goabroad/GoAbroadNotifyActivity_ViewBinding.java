/*
 * Binds GoAbroadNotifyActivity's confirm text view from the decor view or a given root, throwing
 * if it is missing or not a TextView; unbind nulls it once and throws IllegalStateException if
 * called again.
 */
package com.platform.info.ui.goabroad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;

public class GoAbroadNotifyActivity_ViewBinding implements Unbinder {
  private GoAbroadNotifyActivity target;

  @UiThread
  public GoAbroadNotifyActivity_ViewBinding(GoAbroadNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoAbroadNotifyActivity_ViewBinding(GoAbroadNotifyActivity target, View source) {
    this.target = target;

    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoAbroadNotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail fast.
    this.target = null;

    target.tv_sure = null;
  }
}
