/*
 * Looks up each view-bound field of PartyPositionsActivity by its resource id under a root view
 * and assigns it, then loads the option string array from resources. The one-argument constructor
 * uses the activity window's decor view as that root. Butterknife's findRequired methods throw
 * when a view is absent, and the typed variants also fail when a view has a different class, so a
 * layout mismatch surfaces at bind time. unbind clears the target reference and every view field,
 * and it may run only once per binding.
 */
package com.platform.info.ui.partypositions;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;
import com.platform.info.widget.EasySideBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PartyPositionsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private PartyPositionsActivity target;

  @UiThread
  public PartyPositionsActivity_ViewBinding(PartyPositionsActivity target) {
    // Binds against the whole window's views, so all ids must exist in the layout the activity has
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyPositionsActivity_ViewBinding(PartyPositionsActivity target, View source) {
    this.target = target;

    // This field is declared as a plain View, so no cast or type check is applied; the other
    // fields are checked against their declared classes.
    target.mViewBgTopBar = Utils.findRequiredView(source, R.id.view_bg_top_bar, "field 'mViewBgTopBar'");
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mRbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'mRbAll'", RadioButton.class);
    target.mRbBranchSecretary = Utils.findRequiredViewAsType(source, R.id.rb_branch_secretary, "field 'mRbBranchSecretary'", RadioButton.class);
    target.mRbDeputySecretary = Utils.findRequiredViewAsType(source, R.id.rb_deputy_secretary, "field 'mRbDeputySecretary'", RadioButton.class);
    target.mRbBranchMember = Utils.findRequiredViewAsType(source, R.id.rb_branch_member, "field 'mRbBranchMember'", RadioButton.class);
    target.mRbPartyMember = Utils.findRequiredViewAsType(source, R.id.rb_party_member, "field 'mRbPartyMember'", RadioButton.class);
    target.mRbNonPartyMember = Utils.findRequiredViewAsType(source, R.id.rb_non_party_member, "field 'mRbNonPartyMember'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", EasySideBar.class);
    
    // The array comes from resources rather than the view tree, and unbind leaves
    // mArrPartyPositions set while it nulls every view field.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mArrPartyPositions = res.getStringArray(R.array.arr_party_positions);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyPositionsActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so later calls hit the check above.
    this.target = null;

    target.mViewBgTopBar = null;
    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mEtSearch = null;
    target.mIvClear = null;
    target.mRecyclerView1 = null;
    target.mRbAll = null;
    target.mRbBranchSecretary = null;
    target.mRbDeputySecretary = null;
    target.mRbBranchMember = null;
    target.mRbPartyMember = null;
    target.mRbNonPartyMember = null;
    target.mRadioGroup = null;
    target.mTvNoData = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mSideBar = null;

  }
}
