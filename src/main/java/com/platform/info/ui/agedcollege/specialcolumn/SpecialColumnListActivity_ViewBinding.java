/*
 * Connects SpecialColumnListActivity's annotated view fields to the views in its layout, and
 * disconnects them again. The one-argument constructor searches the window's decor view. The
 * two-argument one looks up each id in the given root, checks the view's class and assigns the
 * field; it names the field in the error when a view is missing or has the wrong class. unbind
 * nulls every field and the stored target, so it may run only once per binding.
 */
package com.platform.info.ui.agedcollege.specialcolumn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpecialColumnListActivity_ViewBinding implements Unbinder {
  private SpecialColumnListActivity target;

  @UiThread
  public SpecialColumnListActivity_ViewBinding(SpecialColumnListActivity target) {
    // Delegates with the decor view, so the activity's layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialColumnListActivity_ViewBinding(SpecialColumnListActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_column, "field 'mRecyclerView'", RecyclerView.class);
    target.recycler_comment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recycler_comment'", RecyclerView.class);
    target.tv_comment_empty_alert = Utils.findRequiredViewAsType(source, R.id.tv_comment_empty_alert, "field 'tv_comment_empty_alert'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.cb_like = Utils.findRequiredViewAsType(source, R.id.cb_like, "field 'cb_like'", CheckBox.class);
    target.ll_collection = Utils.findRequiredViewAsType(source, R.id.ll_collection, "field 'll_collection'", LinearLayout.class);
    target.cb_collection = Utils.findRequiredViewAsType(source, R.id.cb_collection, "field 'cb_collection'", CheckBox.class);
    target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialColumnListActivity target = this.target;
    // A second call finds target null and throws; this is how a double unbind is reported.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released; any code that reads them after
    // unbind gets null.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.recycler_comment = null;
    target.tv_comment_empty_alert = null;
    target.tv_comment = null;
    target.tv_num = null;
    target.tv_like = null;
    target.cb_like = null;
    target.ll_collection = null;
    target.cb_collection = null;
    target.iv_comment = null;
    target.iv_share = null;
  }
}
