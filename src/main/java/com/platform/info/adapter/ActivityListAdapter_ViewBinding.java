/*
 * Connects ActivityListAdapter's mLayoutRoot to the layout_root view inside a given source view,
 * and clears it again on unbind. findRequiredViewAsType fails when that view is missing or of
 * another type. unbind works once; a second call throws IllegalStateException.
 */
package com.platform.info.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;

public class ActivityListAdapter_ViewBinding implements Unbinder {
  private ActivityListAdapter target;

  @UiThread
  public ActivityListAdapter_ViewBinding(ActivityListAdapter target, View source) {
    this.target = target;

    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mLayoutRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityListAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutRoot = null;
  }
}
