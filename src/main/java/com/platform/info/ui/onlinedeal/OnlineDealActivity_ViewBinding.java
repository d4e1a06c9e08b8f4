/*
 * Connects OnlineDealActivity's annotated view fields to its layout and clears them again. Each
 * field is found by id under the given source and cast to its declared type, including the refresh
 * layout and round button classes. The quoted field name labels the error for a view that is
 * missing or of the wrong type. After unbind, the six fields and the target are null.
 */
package com.platform.info.ui.onlinedeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OnlineDealActivity_ViewBinding implements Unbinder {
  private OnlineDealActivity target;

  @UiThread
  public OnlineDealActivity_ViewBinding(OnlineDealActivity target) {
    // Without an explicit source, views are searched from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineDealActivity_ViewBinding(OnlineDealActivity target, View source) {
    this.target = target;

    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewGoAbroad = Utils.findRequiredViewAsType(source, R.id.recycler_view_goabroad, "field 'mRecyclerViewGoAbroad'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", QMUIRoundButton.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'mRecyclerView1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineDealActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNoData = null;
    target.mRecyclerView = null;
    target.mRecyclerViewGoAbroad = null;
    target.mRefreshLayout = null;
    target.mBtnConfirm = null;
    target.mRecyclerView1 = null;
  }
}
