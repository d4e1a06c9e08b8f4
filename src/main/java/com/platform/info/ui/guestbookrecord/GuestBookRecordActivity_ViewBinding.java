/*
 * Binds GuestBookRecordActivity's no-data text, recycler view and refresh layout to views found by
 * id, by default in the activity's decor view, and nulls them in unbind.
 */
package com.platform.info.ui.guestbookrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GuestBookRecordActivity_ViewBinding implements Unbinder {
  private GuestBookRecordActivity target;

  @UiThread
  public GuestBookRecordActivity_ViewBinding(GuestBookRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestBookRecordActivity_ViewBinding(GuestBookRecordActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or the view has
    // another type.
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestBookRecordActivity target = this.target;
    // unbind may run once; the cleared target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNoData = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
