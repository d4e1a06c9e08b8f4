/*
 * Binds RecordClassFragment's tab strip and view pager by id and nulls them on unbind. A layout
 * missing either id fails in the constructor.
 */
package com.platform.info.ui.agedcollege.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.platform.info.R;
import com.platform.info.widget.NoScrollViewPager;

public class RecordClassFragment_ViewBinding implements Unbinder {
  private RecordClassFragment target;

  @UiThread
  public RecordClassFragment_ViewBinding(RecordClassFragment target, View view) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    // The view must be a NoScrollViewPager, so a plain ViewPager under this id fails the type
    // check and throws.
    target.viewPager = Utils.findRequiredViewAsType(view, R.id.vp, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordClassFragment target = this.target;
    // Unbinding twice throws IllegalStateException, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
  }
}
