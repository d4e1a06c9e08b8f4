/*
 * Binds the recycler view, refresh layout and no-data layout of LinkedClassFragment by id, failing
 * on any that is missing or of another type, and clears them again in unbind.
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

public class LinkedClassFragment_ViewBinding implements Unbinder {
  private LinkedClassFragment target;

  @UiThread
  public LinkedClassFragment_ViewBinding(LinkedClassFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.ly_no_data, "field 'mTvNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkedClassFragment target = this.target;
    // Unbinding twice fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the destroyed views.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvNoData = null;
  }
}
