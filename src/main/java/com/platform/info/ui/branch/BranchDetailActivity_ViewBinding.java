/*
 * Looks up the four views of BranchDetailActivity by id, assigns them to its package-private
 * fields, and clears them again in unbind. The one-argument constructor searches from the window's
 * decor view, and each lookup requires the view to exist with the stated type.
 */
package com.platform.info.ui.branch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;

public class BranchDetailActivity_ViewBinding implements Unbinder {
  private BranchDetailActivity target;

  @UiThread
  public BranchDetailActivity_ViewBinding(BranchDetailActivity target) {
    // The decor view is the window's root, so ids anywhere in the inflated content layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BranchDetailActivity_ViewBinding(BranchDetailActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the view is missing or has another
    // type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvBranchname = Utils.findRequiredViewAsType(source, R.id.tv_branchname, "field 'tvBranchname'", TextView.class);
    target.tvTaxname = Utils.findRequiredViewAsType(source, R.id.tv_taxname, "field 'tvTaxname'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BranchDetailActivity target = this.target;
    // unbind works once per binder: the target reference is cleared first, so a second call throws
    // instead of touching the released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvBranchname = null;
    target.tvTaxname = null;
    target.tvContent = null;
  }
}
