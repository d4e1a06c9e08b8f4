/*
 * Looks up each view field of MessageActivity by its layout id within a root view and assigns it,
 * and unbind sets every one of those fields back to null. The one-argument constructor uses the
 * activity window's decor view as that root, so the activity's layout has to be in place before
 * binding. A binding can be cleared only once.
 */
package com.platform.info.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // Each lookup is required, and the quoted field name identifies the field in the error raised
    // when the id is missing or the view has another type.
    target.mRbInform = Utils.findRequiredViewAsType(source, R.id.rb_inform, "field 'mRbInform'", RadioButton.class);
    target.mRbComment = Utils.findRequiredViewAsType(source, R.id.rb_comment, "field 'mRbComment'", RadioButton.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mRecyclerViewSystem = Utils.findRequiredViewAsType(source, R.id.recycler_view_system, "field 'mRecyclerViewSystem'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are nulled, so a second unbind fails at the null check
    // above.
    this.target = null;

    target.mRbInform = null;
    target.mRbComment = null;
    target.mTvNoData = null;
    target.mRecyclerViewSystem = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
