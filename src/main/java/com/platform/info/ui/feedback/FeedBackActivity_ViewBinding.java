/*
 * Butter Knife binding that looks up the six views of FeedBackActivity by id and stores them in
 * its fields, then clears those fields in unbind. The constructor must run after the layout is
 * set, and unbind may run only once.
 */
package com.platform.info.ui.feedback;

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

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.mTvFeedbook1 = Utils.findRequiredViewAsType(source, R.id.tv_feedbook1, "field 'mTvFeedbook1'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvFeedbook2 = Utils.findRequiredViewAsType(source, R.id.tv_feedbook2, "field 'mTvFeedbook2'", TextView.class);
    target.mTvFeedbook = Utils.findRequiredViewAsType(source, R.id.tv_feedbook, "field 'mTvFeedbook'", EditText.class);
    target.mTvFontNum = Utils.findRequiredViewAsType(source, R.id.tv_font_num, "field 'mTvFontNum'", TextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mTvFeedbook1 = null;
    target.mRecyclerView = null;
    target.mTvFeedbook2 = null;
    target.mTvFeedbook = null;
    target.mTvFontNum = null;
    target.mBtnConfirm = null;
  }
}
