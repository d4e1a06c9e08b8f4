/*
 * Connects CollectionAdapter's mLayoutRoot to the layout_root view found in a source view, failing
 * if that view is absent or not a ConstraintLayout, and clears the field again on unbind.
 */
package com.platform.info.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;

public class CollectionAdapter_ViewBinding implements Unbinder {
  private CollectionAdapter target;

  @UiThread
  public CollectionAdapter_ViewBinding(CollectionAdapter target, View source) {
    this.target = target;

    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mLayoutRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionAdapter target = this.target;
    // Because target is nulled after the first unbind, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutRoot = null;
  }
}
