/*
 * Binds AgedCollegeFragment's four @BindView fields from the layout in the constructor, and nulls
 * them in unbind after dropping the target reference.
 */
package com.platform.info.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.platform.info.R;
import com.platform.info.widget.NoScrollViewPager;

public class AgedCollegeFragment_ViewBinding implements Unbinder {
  private AgedCollegeFragment target;

  @UiThread
  public AgedCollegeFragment_ViewBinding(AgedCollegeFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing from source, so the layout
    // must contain all four views.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgedCollegeFragment target = this.target;
    // Reached on a second unbind, since the target is cleared the first time.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_title = null;
    target.mEtSearch = null;
    target.tabs = null;
    target.viewPager = null;
  }
}
