/*
 * Binds ManmadeClassFragment's three view fields from a layout by id and clears them on unbind.
 * The constructor needs a view that holds all three ids.
 */
package com.platform.info.ui.agedcollege.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ManmadeClassFragment_ViewBinding implements Unbinder {
  private ManmadeClassFragment target;

  @UiThread
  public ManmadeClassFragment_ViewBinding(ManmadeClassFragment target, View view) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is missing or its view has
    // another type, so an incomplete layout fails here.
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(view, R.id.ly_no_data, "field 'mTvNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManmadeClassFragment target = this.target;
    // A second unbind throws. target is nulled before the fields are, so this binding cannot be
    // used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvNoData = null;
  }
}
