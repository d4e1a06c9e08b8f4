/*
 * Butter Knife binding that looks up the sixteen views of FitnessRegimenActivity by id and assigns
 * them to its fields. unbind later nulls every field and the stored target. Lookups fail at once
 * if any id is absent from the layout or has the wrong view type, so the layout and these fields
 * must change together.
 */
package com.platform.info.ui.fitnessregimen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;

public class FitnessRegimenActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, where a null value marks the binding as already cleared.
   */
  private FitnessRegimenActivity target;

  @UiThread
  public FitnessRegimenActivity_ViewBinding(FitnessRegimenActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FitnessRegimenActivity_ViewBinding(FitnessRegimenActivity target, View source) {
    this.target = target;

    // Each typed lookup throws when the view is missing or has another class, and the quoted field
    // name is included in that error.
    target.mTvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'mTvRead'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvWebsiteValue = Utils.findRequiredViewAsType(source, R.id.tv_website_value, "field 'mTvWebsiteValue'", WebView.class);
    // The dividers are bound as plain View objects, so they use the untyped lookup with no cast.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    target.mTvCommentArea = Utils.findRequiredViewAsType(source, R.id.tv_comment_area, "field 'mTvCommentArea'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvCommentEmptyAlert = Utils.findRequiredViewAsType(source, R.id.tv_comment_empty_alert, "field 'mTvCommentEmptyAlert'", TextView.class);
    target.mViewDivider1 = Utils.findRequiredView(source, R.id.view_divider1, "field 'mViewDivider1'");
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mIvComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'mIvComment'", ImageView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mCbLike = Utils.findRequiredViewAsType(source, R.id.cb_like, "field 'mCbLike'", CheckBox.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
    target.mCbCollection = Utils.findRequiredViewAsType(source, R.id.cb_collection, "field 'mCbCollection'", CheckBox.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FitnessRegimenActivity target = this.target;
    // Clearing target first makes any later call throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's hold on its views, including the WebView and
    // the RecyclerView.
    target.mTvRead = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvWebsiteValue = null;
    target.mViewDivider = null;
    target.mTvCommentArea = null;
    target.mRecyclerView = null;
    target.mTvCommentEmptyAlert = null;
    target.mViewDivider1 = null;
    target.mTvComment = null;
    target.mIvComment = null;
    target.mTvNum = null;
    target.mCbLike = null;
    target.mTvLike = null;
    target.mCbCollection = null;
    target.mIvShare = null;
  }
}
