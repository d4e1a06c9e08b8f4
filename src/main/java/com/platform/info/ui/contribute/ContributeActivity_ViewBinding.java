/*
 * Fills ContributeActivity's view fields by looking up their ids under a root view, and reads its
 * string array from resources. unbind then clears those view fields and drops the target, so the
 * binding can be used only once.
 */
package com.platform.info.ui.contribute;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;

public class ContributeActivity_ViewBinding implements Unbinder {
  private ContributeActivity target;

  @UiThread
  public ContributeActivity_ViewBinding(ContributeActivity target) {
    // The activity's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContributeActivity_ViewBinding(ContributeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // appears in that error.
    target.mTvContribute = Utils.findRequiredViewAsType(source, R.id.tv_contribute, "field 'mTvContribute'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mTvOpenAnonymous = Utils.findRequiredViewAsType(source, R.id.tv_open_anonymous, "field 'mTvOpenAnonymous'", TextView.class);
    target.mCbSwitch = Utils.findRequiredViewAsType(source, R.id.cb_switch, "field 'mCbSwitch'", CheckBox.class);
    target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mIvVideo'", ImageView.class);

    Context context = source.getContext();
    // The array comes from the resources of the root view's context.
    target.mArrElegantDemeanour = context.getResources().getStringArray(R.array.arr_elegant_demeanour);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributeActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; the string array field keeps its value.
    target.mTvContribute = null;
    target.mEtTitle = null;
    target.mEtContent = null;
    target.mRecyclerView2 = null;
    target.mTvOpenAnonymous = null;
    target.mCbSwitch = null;
    target.mIvVideo = null;
  }
}
