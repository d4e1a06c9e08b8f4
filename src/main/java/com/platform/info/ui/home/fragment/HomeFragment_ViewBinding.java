/*
 * Connects eight HomeFragment view fields to views in the inflated layout by id, using the same
 * throwing lookup as ContactFragment_ViewBinding. In this layout tv_title is an ImageView, and
 * view1 is stored as a plain View with no cast. unbind clears the stored target and all eight
 * fields, so the views are not held after it runs.
 */
package com.platform.info.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The refresh container is the SmartRefreshLayout type from the smartrefresh library, so its
    // field must have that type as well.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // findRequiredView only checks that the view is present; it does not check its type.
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mIvInform = Utils.findRequiredViewAsType(source, R.id.iv_inform, "field 'mIvInform'", ImageView.class);
    target.iv_message_unread = Utils.findRequiredViewAsType(source, R.id.iv_message_unread, "field 'iv_message_unread'", ImageView.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.rl_logout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target before the fields means a repeated unbind throws before any fields are
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mView1 = null;
    target.mIvInform = null;
    target.iv_message_unread = null;
    target.mIvSearch = null;
    target.rl_logout = null;
  }
}
