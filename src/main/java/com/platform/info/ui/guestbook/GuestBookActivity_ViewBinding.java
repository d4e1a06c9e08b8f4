/*
 * Binds GuestBookActivity's five annotated view fields to views found by id, by default in the
 * activity's decor view, and clears them again in unbind. The binding holds the activity until
 * unbind, which may be called only once.
 */
package com.platform.info.ui.guestbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class GuestBookActivity_ViewBinding implements Unbinder {
  private GuestBookActivity target;

  @UiThread
  public GuestBookActivity_ViewBinding(GuestBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestBookActivity_ViewBinding(GuestBookActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has another type, so layout and field types must agree.
    target.mSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSave'", TextView.class);
    target.mTvGuestbook = Utils.findRequiredViewAsType(source, R.id.tv_guestbook, "field 'mTvGuestbook'", EditText.class);
    target.mTvFontNum = Utils.findRequiredViewAsType(source, R.id.tv_font_num, "field 'mTvFontNum'", TextView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestBookActivity target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSave = null;
    target.mTvGuestbook = null;
    target.mTvFontNum = null;
    target.mRecyclerView2 = null;
    target.mBtnConfirm = null;
  }
}
