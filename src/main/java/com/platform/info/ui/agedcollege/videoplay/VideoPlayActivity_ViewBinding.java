/*
 * Wires VideoPlayActivity's view fields to the views in its layout, and later releases them. A
 * constructor looks up each view by resource id under a root view and stores it in the matching
 * activity field, casting where the field has a concrete widget type. unbind then clears the same
 * fields. The binding holds the activity in target between these two steps, so unbind can run only
 * once per binding. Every lookup is required, so the activity's layout must already be set when
 * the constructor runs.
 */
package com.platform.info.ui.agedcollege.videoplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.platform.info.R;
import com.platform.info.widget.NoScrollViewPager;

/**
 * Implements Unbinder so the activity can keep this object and call unbind when its views are no
 * longer needed.
 */
public class VideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, and that is how a repeated unbind is
   * detected.
   */
  private VideoPlayActivity target;

  /**
   * Searches the activity's whole window: getDecorView is the root above the content view, so any
   * id added through setContentView is found under it.
   */
  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. Butter Knife's Utils throws IllegalStateException, naming the
   * field from the description string, when an id is absent under source or, for the AsType calls,
   * when the view is not of the stated class. A failure part-way leaves the earlier fields already
   * assigned.
   */
  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    // Stored first so that unbind can later reach the same activity.
    this.target = target;

    // Fields are written directly, so each of these fields in VideoPlayActivity must be visible
    // from this package and cannot be private.
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTvTitle2'", TextView.class);
    target.mTvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'mTvTitle3'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivBack2 = Utils.findRequiredViewAsType(source, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    target.ivBack3 = Utils.findRequiredViewAsType(source, R.id.iv_back3, "field 'ivBack3'", ImageView.class);
    target.rlTitle2 = Utils.findRequiredViewAsType(source, R.id.rl_title2, "field 'rlTitle2'", RelativeLayout.class);
    target.llTitle3 = Utils.findRequiredViewAsType(source, R.id.ll_title3, "field 'llTitle3'", LinearLayout.class);
    target.ivToFullScreen = Utils.findRequiredViewAsType(source, R.id.iv_tofullscreen, "field 'ivToFullScreen'", ImageView.class);
    target.ivToUnFullScreen = Utils.findRequiredViewAsType(source, R.id.iv_tounfullscreen, "field 'ivToUnFullScreen'", ImageView.class);
    // play_view is bound to a SurfaceView field, so the layout must declare a SurfaceView or a
    // subclass of it at that id.
    target.sv_playview = Utils.findRequiredViewAsType(source, R.id.play_view, "field 'sv_playview'", SurfaceView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    // The vp id must hold the app's NoScrollViewPager and not a plain ViewPager, or the type check
    // in findRequiredViewAsType throws.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", NoScrollViewPager.class);
    // These View fields use findRequiredView with no class, so any view type at the id is accepted
    // and only its presence is checked.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewTopPlay = Utils.findRequiredView(source, R.id.view_top_play, "field 'viewTopPlay'");
    target.viewBottomPlay = Utils.findRequiredView(source, R.id.view_bottom_play, "field 'viewBottomPlay'");
    target.llBeforeLive = Utils.findRequiredViewAsType(source, R.id.ll_before_live, "field 'llBeforeLive'", LinearLayout.class);
    target.llOnliveCommon = Utils.findRequiredViewAsType(source, R.id.ll_onlive_common, "field 'llOnliveCommon'", LinearLayout.class);
    target.rlCommonBottom = Utils.findRequiredViewAsType(source, R.id.rl_common_bottom, "field 'rlCommonBottom'", RelativeLayout.class);
    target.llUnfullgroup = Utils.findRequiredViewAsType(source, R.id.ll_unfullgroup, "field 'llUnfullgroup'", LinearLayout.class);
    target.llFullgroup = Utils.findRequiredViewAsType(source, R.id.ll_fullgroup, "field 'llFullgroup'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.tvStarttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tvStarttime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    // Both speed labels are typed as SuperTextView, so a plain TextView at tv_speed or tv_speed3
    // fails the type check.
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", SuperTextView.class);
    target.tvSpeed3 = Utils.findRequiredViewAsType(source, R.id.tv_speed3, "field 'tvSpeed3'", SuperTextView.class);
    target.mCbLike = Utils.findRequiredViewAsType(source, R.id.cb_like, "field 'mCbLike'", CheckBox.class);
    target.mCbCollection = Utils.findRequiredViewAsType(source, R.id.cb_collection, "field 'mCbCollection'", CheckBox.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
    target.viewTofullscreenBottom = Utils.findRequiredView(source, R.id.view_tofullscreen_bottom, "field 'viewTofullscreenBottom'");
    target.viewActionsBottom = Utils.findRequiredView(source, R.id.view_actions_bottom, "field 'viewActionsBottom'");
    target.ivCreater = Utils.findRequiredViewAsType(source, R.id.iv_creater, "field 'ivCreater'", ImageView.class);
    target.tvCreater = Utils.findRequiredViewAsType(source, R.id.tv_creater, "field 'tvCreater'", TextView.class);
    target.llCreater = Utils.findRequiredViewAsType(source, R.id.ll_creater, "field 'llCreater'", LinearLayout.class);
    target.view_fulllistbottom = Utils.findRequiredView(source, R.id.view_fulllistbottom, "field 'view_fulllistbottom'");
    target.view_fullcommentleft = Utils.findRequiredView(source, R.id.view_fullcommentleft, "field 'view_fullcommentleft'");
    target.ll_fullgroup_dynamicweight = Utils.findRequiredViewAsType(source, R.id.ll_fullgroup_dynamicweight, "field 'll_fullgroup_dynamicweight'", LinearLayout.class);
    target.view_msglist_dynamicweight = Utils.findRequiredView(source, R.id.view_msglist_dynamicweight, "field 'view_msglist_dynamicweight'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer holds the activity, even if the
    // binding object itself is kept.
    this.target = null;

    // Each field bound in the constructor is set to null here, so the activity keeps no reference
    // to these views after unbind. Activity code that runs later must not use them without a null
    // check.
    target.rl_root = null;
    target.mTvTitle = null;
    target.mTvTitle2 = null;
    target.mTvTitle3 = null;
    target.ivBack = null;
    target.ivBack2 = null;
    target.ivBack3 = null;
    target.rlTitle2 = null;
    target.llTitle3 = null;
    target.ivToFullScreen = null;
    target.ivToUnFullScreen = null;
    target.sv_playview = null;
    target.tabs = null;
    target.viewPager = null;
    target.viewTop = null;
    target.viewBottom = null;
    target.viewTopPlay = null;
    target.viewBottomPlay = null;
    target.llBeforeLive = null;
    target.llOnliveCommon = null;
    target.rlCommonBottom = null;
    target.llUnfullgroup = null;
    target.llFullgroup = null;
    target.mRecyclerView = null;
    target.mTvComment = null;
    target.tvStarttime = null;
    target.seekBar = null;
    target.tvEndtime = null;
    target.ivPlay = null;
    target.tvSpeed = null;
    target.tvSpeed3 = null;
    target.mCbLike = null;
    target.mCbCollection = null;
    target.mIvShare = null;
    target.mTvLike = null;
    target.viewTofullscreenBottom = null;
    target.viewActionsBottom = null;
    target.ivCreater = null;
    target.tvCreater = null;
    target.llCreater = null;
    target.view_fulllistbottom = null;
    target.view_fullcommentleft = null;
    target.ll_fullgroup_dynamicweight = null;
    target.view_msglist_dynamicweight = null;
  }
}
