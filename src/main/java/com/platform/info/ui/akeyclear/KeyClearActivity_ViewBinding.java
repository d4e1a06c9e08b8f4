/*
 * Connects KeyClearActivity's five annotated view fields to views found by id, and sets them back
 * to null on unbind; one binding object serves one bind and unbind cycle.
 */
package com.platform.info.ui.akeyclear;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class KeyClearActivity_ViewBinding implements Unbinder {
  private KeyClearActivity target;

  @UiThread
  public KeyClearActivity_ViewBinding(KeyClearActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyClearActivity_ViewBinding(KeyClearActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // layout mismatches surface at bind time.
    target.mTvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'mTvClear'", TextView.class);
    target.mTvClearContext = Utils.findRequiredViewAsType(source, R.id.tv_clear_context, "field 'mTvClearContext'", TextView.class);
    target.mBtnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'mBtnClear'", QMUIRoundButton.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvClear1 = Utils.findRequiredViewAsType(source, R.id.tv_clear1, "field 'mTvClear1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyClearActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding counts as released from here on.
    this.target = null;

    target.mTvClear = null;
    target.mTvClearContext = null;
    target.mBtnClear = null;
    target.mIvIcon = null;
    target.mTvClear1 = null;
  }
}
