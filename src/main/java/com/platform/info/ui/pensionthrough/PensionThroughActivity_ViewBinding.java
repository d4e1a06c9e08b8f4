/*
 * Attaches the ten widgets of the pension-through layout to the activity's fields, and detaches
 * them again. The one-argument constructor takes the activity's decor view and passes it to the
 * two-argument constructor. That constructor looks up each view id under the given root and casts
 * it to the field's declared type; ButterKnife's Utils.findRequiredViewAsType fails if a view is
 * missing or has another type. unbind releases every field and may be called only once per
 * binding.
 */
package com.platform.info.ui.pensionthrough;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PensionThroughActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private PensionThroughActivity target;

  @UiThread
  public PensionThroughActivity_ViewBinding(PensionThroughActivity target) {
    // Uses the whole window as the lookup root, so the activity's content view must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PensionThroughActivity_ViewBinding(PensionThroughActivity target, View source) {
    this.target = target;

    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    target.mTvHospitalSequence = Utils.findRequiredViewAsType(source, R.id.tv_hospital_sequence, "field 'mTvHospitalSequence'", TextView.class);
    target.mTvHospitalLevel = Utils.findRequiredViewAsType(source, R.id.tv_hospital_level, "field 'mTvHospitalLevel'", TextView.class);
    target.mTvCountySelect = Utils.findRequiredViewAsType(source, R.id.tv_county_select, "field 'mTvCountySelect'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mlyNoData = Utils.findRequiredViewAsType(source, R.id.ly_no_data, "field 'mlyNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PensionThroughActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later unbind throws instead of
    // clearing again.
    this.target = null;

    // Nulling each field drops the activity's references to the views, so the activity no longer
    // keeps the view hierarchy alive after unbind.
    target.mTvLocation = null;
    target.mEtSearch = null;
    target.mIvClear = null;
    target.mTvHospitalSequence = null;
    target.mTvHospitalLevel = null;
    target.mTvCountySelect = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView1 = null;
    target.mlyNoData = null;
  }
}
