/*
 * Binds SearchActivity's eleven annotated view fields to views found by id under a root view, and
 * nulls them all on unbind. The one-argument constructor uses the window's decor view as that
 * root.
 */
package com.platform.info.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.platform.info.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Needs the content view already set, since the lookups below search the decor view's
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    // target is kept so that unbind can clear the same instance later.
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another class, and
    // names the field in the message. A failure partway leaves the earlier fields already
    // assigned.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.imgClean = Utils.findRequiredViewAsType(source, R.id.img_clean, "field 'imgClean'", ImageView.class);
    target.rlHot = Utils.findRequiredViewAsType(source, R.id.rl_hot, "field 'rlHot'", RecyclerView.class);
    target.flowHistory = Utils.findRequiredViewAsType(source, R.id.flow_history, "field 'flowHistory'", TagFlowLayout.class);
    target.layHistory = Utils.findRequiredViewAsType(source, R.id.lay_history, "field 'layHistory'", ConstraintLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.vpSearch = Utils.findRequiredViewAsType(source, R.id.vp_search, "field 'vpSearch'", ViewPager.class);
    target.laySearch = Utils.findRequiredViewAsType(source, R.id.lay_search, "field 'laySearch'", ConstraintLayout.class);
    target.tvCancal = Utils.findRequiredViewAsType(source, R.id.tv_cancal, "field 'tvCancal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Guards against unbinding twice: target is set to null just below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference from the activity, so code running after unbind must not use
    // these fields.
    target.mEtSearch = null;
    target.mIvClear = null;
    target.mTvNoData = null;
    target.imgClean = null;
    target.rlHot = null;
    target.flowHistory = null;
    target.layHistory = null;
    target.tabs = null;
    target.vpSearch = null;
    target.laySearch = null;
    target.tvCancal = null;
  }
}
