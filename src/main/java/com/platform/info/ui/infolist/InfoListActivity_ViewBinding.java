/*
 * Binds InfoListActivity's view fields and string array by resource id. Each required view is
 * looked up in the source view and cast to the field's type. unbind clears the view fields and
 * refuses a second call.
 */
package com.platform.info.ui.infolist;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InfoListActivity_ViewBinding implements Unbinder {
  private InfoListActivity target;

  @UiThread
  public InfoListActivity_ViewBinding(InfoListActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoListActivity_ViewBinding(InfoListActivity target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mlyNoData = Utils.findRequiredViewAsType(source, R.id.ly_no_data, "field 'mlyNoData'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The string array is read from resources, not from a view.
    target.mArrBannerOnline = res.getStringArray(R.array.arr_banner_online);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mIvClear = null;
    target.mRecyclerView1 = null;
    target.mlyNoData = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
