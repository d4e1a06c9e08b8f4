/*
 * Connects RecordReviewActivity's view fields to the views in its layout and later clears them.
 * The constructor looks up each id in a source view, by default the window's decor view, and
 * assigns the result straight into the activity's fields, which therefore cannot be private.
 * unbind nulls the same fields so the activity stops referencing the views, and it can succeed
 * only once per binding.
 */
package com.platform.info.ui.goabroad.recordreview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;

public class RecordReviewActivity_ViewBinding implements Unbinder {
  private RecordReviewActivity target;

  @UiThread
  public RecordReviewActivity_ViewBinding(RecordReviewActivity target) {
    // Searches the whole decor view, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordReviewActivity_ViewBinding(RecordReviewActivity target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the id is missing from the source or
    // the view is not of the given type. So a layout change that drops or retypes a view fails
    // here instead of leaving a null field.
    target.ll_secret = Utils.findRequiredViewAsType(source, R.id.ll_secret, "field 'll_secret'", LinearLayout.class);
    target.tv_reportway = Utils.findRequiredViewAsType(source, R.id.tv_reportway, "field 'tv_reportway'", TextView.class);
    target.ll_reportway_other = Utils.findRequiredViewAsType(source, R.id.ll_reportway_other, "field 'll_reportway_other'", LinearLayout.class);
    target.et_reportway_notes = Utils.findRequiredViewAsType(source, R.id.et_reportway_notes, "field 'et_reportway_notes'", TextView.class);
    target.tv_title_passport = Utils.findRequiredViewAsType(source, R.id.tv_title_passport, "field 'tv_title_passport'", TextView.class);
    target.tv_title_reason_duration = Utils.findRequiredViewAsType(source, R.id.tv_title_reason_duration, "field 'tv_title_reason_duration'", TextView.class);
    target.tv_title_responsible_man = Utils.findRequiredViewAsType(source, R.id.tv_title_responsible_man, "field 'tv_title_responsible_man'", TextView.class);
    target.tv_title_handin = Utils.findRequiredViewAsType(source, R.id.tv_title_handin, "field 'tv_title_handin'", TextView.class);
    target.et_goabroad_situation = Utils.findRequiredViewAsType(source, R.id.et_goabroad_situation, "field 'et_goabroad_situation'", TextView.class);
    target.et_goabroad_passport = Utils.findRequiredViewAsType(source, R.id.et_goabroad_passport, "field 'et_goabroad_passport'", TextView.class);
    target.et_goabroad_reason_duration = Utils.findRequiredViewAsType(source, R.id.et_goabroad_reason_duration, "field 'et_goabroad_reason_duration'", TextView.class);
    target.et_goabroad_responsible_man = Utils.findRequiredViewAsType(source, R.id.et_goabroad_responsible_man, "field 'et_goabroad_responsible_man'", TextView.class);
    target.et_goabroad_handin = Utils.findRequiredViewAsType(source, R.id.et_goabroad_handin, "field 'et_goabroad_handin'", TextView.class);
    target.et_goabroad_notes = Utils.findRequiredViewAsType(source, R.id.et_goabroad_notes, "field 'et_goabroad_notes'", TextView.class);
    target.ll_sign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'll_sign'", LinearLayout.class);
    target.mIvSignature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'mIvSignature'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.stv_submit = Utils.findRequiredViewAsType(source, R.id.stv_submit, "field 'stv_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordReviewActivity target = this.target;
    // target also marks whether the binding is live: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields the constructor assigned, so any field added there needs a matching
    // line here.
    target.ll_secret = null;
    target.tv_reportway = null;
    target.ll_reportway_other = null;
    target.et_reportway_notes = null;
    target.tv_title_passport = null;
    target.tv_title_reason_duration = null;
    target.tv_title_responsible_man = null;
    target.tv_title_handin = null;
    target.et_goabroad_situation = null;
    target.et_goabroad_passport = null;
    target.et_goabroad_reason_duration = null;
    target.et_goabroad_responsible_man = null;
    target.et_goabroad_handin = null;
    target.et_goabroad_notes = null;
    target.ll_sign = null;
    target.mIvSignature = null;
    target.recyclerView = null;
    target.stv_submit = null;
  }
}
