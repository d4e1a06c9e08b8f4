/*
 * Connects RecordActivity's view fields to the views in its layout and later releases them. The
 * constructor looks up each id in a source view and assigns the matching field, and unbind clears
 * those fields again, so one binding object serves one bind followed by one unbind.
 */
package com.platform.info.ui.goabroad.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;

public class RecordActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound; null after unbind marks the binding as spent.
   */
  private RecordActivity target;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    // Without an explicit root, lookups run against the activity window's decor view, so the
    // layout must already be in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted field name goes into that error; the fields assigned here must
    // stay in step with the @BindView fields of RecordActivity.
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.ll_secret = Utils.findRequiredViewAsType(source, R.id.ll_secret, "field 'll_secret'", LinearLayout.class);
    target.ll_reportWay = Utils.findRequiredViewAsType(source, R.id.ll_reportWay, "field 'll_reportWay'", LinearLayout.class);
    target.tv_reportway = Utils.findRequiredViewAsType(source, R.id.tv_reportway, "field 'tv_reportway'", TextView.class);
    target.ll_reportway_other = Utils.findRequiredViewAsType(source, R.id.ll_reportway_other, "field 'll_reportway_other'", LinearLayout.class);
    target.et_reportway_notes = Utils.findRequiredViewAsType(source, R.id.et_reportway_notes, "field 'et_reportway_notes'", EditText.class);
    target.tv_title_passport = Utils.findRequiredViewAsType(source, R.id.tv_title_passport, "field 'tv_title_passport'", TextView.class);
    target.tv_title_reason_duration = Utils.findRequiredViewAsType(source, R.id.tv_title_reason_duration, "field 'tv_title_reason_duration'", TextView.class);
    target.tv_title_responsible_man = Utils.findRequiredViewAsType(source, R.id.tv_title_responsible_man, "field 'tv_title_responsible_man'", TextView.class);
    target.tv_title_handin = Utils.findRequiredViewAsType(source, R.id.tv_title_handin, "field 'tv_title_handin'", TextView.class);
    target.et_goabroad_situation = Utils.findRequiredViewAsType(source, R.id.et_goabroad_situation, "field 'et_goabroad_situation'", EditText.class);
    target.et_goabroad_passport = Utils.findRequiredViewAsType(source, R.id.et_goabroad_passport, "field 'et_goabroad_passport'", EditText.class);
    target.et_goabroad_reason_duration = Utils.findRequiredViewAsType(source, R.id.et_goabroad_reason_duration, "field 'et_goabroad_reason_duration'", EditText.class);
    target.et_goabroad_responsible_man = Utils.findRequiredViewAsType(source, R.id.et_goabroad_responsible_man, "field 'et_goabroad_responsible_man'", EditText.class);
    target.et_goabroad_handin = Utils.findRequiredViewAsType(source, R.id.et_goabroad_handin, "field 'et_goabroad_handin'", EditText.class);
    target.et_goabroad_notes = Utils.findRequiredViewAsType(source, R.id.et_goabroad_notes, "field 'et_goabroad_notes'", EditText.class);
    target.ll_sign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'll_sign'", LinearLayout.class);
    target.mIvSignature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'mIvSignature'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.stv_submit = Utils.findRequiredViewAsType(source, R.id.stv_submit, "field 'stv_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordActivity target = this.target;
    // A second call fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the activity from referring to its views; code that uses these
    // fields after unbind sees null.
    target.tv_right = null;
    target.ll_secret = null;
    target.ll_reportWay = null;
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
