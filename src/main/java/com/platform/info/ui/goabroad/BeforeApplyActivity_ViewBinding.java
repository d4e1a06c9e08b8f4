/*
 * Binds BeforeApplyActivity's ten annotated fields: the two selection labels, the notice checkbox,
 * the notice and confirm text views, two record text views and three preview text views. The
 * one-argument constructor uses the window's decor view as the search root, so the layout must
 * already be in the window. Each lookup throws when the id is missing or the view is of another
 * type, and the quoted field name appears in that error.
 */
package com.platform.info.ui.goabroad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;

public class BeforeApplyActivity_ViewBinding implements Unbinder {
  private BeforeApplyActivity target;

  @UiThread
  public BeforeApplyActivity_ViewBinding(BeforeApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeforeApplyActivity_ViewBinding(BeforeApplyActivity target, View source) {
    this.target = target;

    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    target.tv_select2 = Utils.findRequiredViewAsType(source, R.id.tv_select2, "field 'tv_select2'", TextView.class);
    // The only binding that is not a TextView; a view of another class under cb_notify makes this
    // lookup throw.
    target.cb_notify = Utils.findRequiredViewAsType(source, R.id.cb_notify, "field 'cb_notify'", CheckBox.class);
    target.tv_notify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tv_notify'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.tv_record_srcret = Utils.findRequiredViewAsType(source, R.id.tv_record_srcret, "field 'tv_record_srcret'", TextView.class);
    target.tv_record_notsrcret = Utils.findRequiredViewAsType(source, R.id.tv_record_notsrcret, "field 'tv_record_notsrcret'", TextView.class);
    target.tv_preview1 = Utils.findRequiredViewAsType(source, R.id.tv_preview1, "field 'tv_preview1'", TextView.class);
    target.tv_preview2 = Utils.findRequiredViewAsType(source, R.id.tv_preview2, "field 'tv_preview2'", TextView.class);
    target.tv_preview3 = Utils.findRequiredViewAsType(source, R.id.tv_preview3, "field 'tv_preview3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local first so that the field can be nulled before the views; a second
    // unbind sees null and throws.
    BeforeApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_select = null;
    target.tv_select2 = null;
    target.cb_notify = null;
    target.tv_notify = null;
    target.tv_sure = null;
    target.tv_record_srcret = null;
    target.tv_record_notsrcret = null;
    target.tv_preview1 = null;
    target.tv_preview2 = null;
    target.tv_preview3 = null;
  }
}
