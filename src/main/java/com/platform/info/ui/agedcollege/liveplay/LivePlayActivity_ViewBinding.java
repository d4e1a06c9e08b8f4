/*
 * Connects the views of LivePlayActivity's layout to its fields and releases them again. The
 * one-argument constructor searches the window's decor view, while the two-argument one accepts
 * any root. Each lookup fails with an error naming the quoted field if the id is absent, and the
 * typed lookups also fail when the view is of another class. unbind nulls every field the
 * constructor assigned, in the same order, so a field added or removed in one list has to change
 * in the other.
 */
package com.platform.info.ui.agedcollege.liveplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.platform.info.R;
import com.platform.info.widget.NoScrollViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LivePlayActivity_ViewBinding implements Unbinder {
  private LivePlayActivity target;

  @UiThread
  public LivePlayActivity_ViewBinding(LivePlayActivity target) {
    // The decor view holds the whole window, so ids anywhere in the activity's content are
    // reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlayActivity_ViewBinding(LivePlayActivity target, View source) {
    this.target = target;

    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    // The layout carries three sets of title and back views, with no suffix, suffix 2 and suffix
    // 3, and every one of them is required.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTvTitle2'", TextView.class);
    target.mTvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'mTvTitle3'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivBack2 = Utils.findRequiredViewAsType(source, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    target.ivBack3 = Utils.findRequiredViewAsType(source, R.id.iv_back3, "field 'ivBack3'", ImageView.class);
    // These are looked up as SuperTextView, so the layout must use that class, or a subclass of
    // it, at these ids.
    target.stvLive = Utils.findRequiredViewAsType(source, R.id.stv_live, "field 'stvLive'", SuperTextView.class);
    target.stvLive3 = Utils.findRequiredViewAsType(source, R.id.stv_live3, "field 'stvLive3'", SuperTextView.class);
    target.rlTitle2 = Utils.findRequiredViewAsType(source, R.id.rl_title2, "field 'rlTitle2'", RelativeLayout.class);
    target.llTitle3 = Utils.findRequiredViewAsType(source, R.id.ll_title3, "field 'llTitle3'", LinearLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // From here on, several field names differ from their ids: ivToFullScreen and iv_tofullscreen,
    // sv_playview and play_view, viewPager and vp, smartRefreshLayout and smart_refresh. Renaming
    // an id means editing the R.id reference, not the field.
    target.ivToFullScreen = Utils.findRequiredViewAsType(source, R.id.iv_tofullscreen, "field 'ivToFullScreen'", ImageView.class);
    target.ivToUnFullScreen = Utils.findRequiredViewAsType(source, R.id.iv_tounfullscreen, "field 'ivToUnFullScreen'", ImageView.class);
    target.sv_playview = Utils.findRequiredViewAsType(source, R.id.play_view, "field 'sv_playview'", SurfaceView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    // The view at vp must be a NoScrollViewPager from the app's widget package, or a subclass of
    // it.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", NoScrollViewPager.class);
    // This and the other views bound with Utils.findRequiredView take no class argument, unlike the rest.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // Because no type is checked, any widget at view_bottom satisfies this lookup, and the field
    // can only be declared as View or a supertype of it.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.llBeforeLive = Utils.findRequiredViewAsType(source, R.id.ll_before_live, "field 'llBeforeLive'", LinearLayout.class);
    target.llOnliveCommon = Utils.findRequiredViewAsType(source, R.id.ll_onlive_common, "field 'llOnliveCommon'", LinearLayout.class);
    target.llUnfullgroup = Utils.findRequiredViewAsType(source, R.id.ll_unfullgroup, "field 'llUnfullgroup'", LinearLayout.class);
    target.llFullgroup = Utils.findRequiredViewAsType(source, R.id.ll_fullgroup, "field 'llFullgroup'", LinearLayout.class);
    target.llFullAdaptInput = Utils.findRequiredViewAsType(source, R.id.ll_full_adapt_input, "field 'llFullAdaptInput'", LinearLayout.class);
    // The refresh layout and the RecyclerView are looked up separately from the same root, so
    // binding does not depend on how they are nested.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    // tvLiveplay is a SuperTextView despite its tv prefix, as are both online-count fields below.
    target.tvLiveplay = Utils.findRequiredViewAsType(source, R.id.tv_liveplay, "field 'tvLiveplay'", SuperTextView.class);
    target.stvOnlineNum = Utils.findRequiredViewAsType(source, R.id.stv_online_num, "field 'stvOnlineNum'", SuperTextView.class);
    target.stvOnlineNum3 = Utils.findRequiredViewAsType(source, R.id.stv_online_num3, "field 'stvOnlineNum3'", SuperTextView.class);
    target.ll_fullgroup_dynamicweight = Utils.findRequiredViewAsType(source, R.id.ll_fullgroup_dynamicweight, "field 'll_fullgroup_dynamicweight'", LinearLayout.class);
    target.view_msglist_dynamicweight = Utils.findRequiredView(source, R.id.view_msglist_dynamicweight, "field 'view_msglist_dynamicweight'");
    target.view_fulllistbottom = Utils.findRequiredView(source, R.id.view_fulllistbottom, "field 'view_fulllistbottom'");
    target.view_fullcommentleft = Utils.findRequiredView(source, R.id.view_fullcommentleft, "field 'view_fullcommentleft'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and clearing the field first makes any second call throw at the
    // next line instead of touching the activity again.
    LivePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code that reaches them after unbind
    // gets null rather than a detached view.
    target.rl_root = null;
    target.mTvTitle = null;
    target.mTvTitle2 = null;
    target.mTvTitle3 = null;
    target.ivBack = null;
    target.ivBack2 = null;
    target.ivBack3 = null;
    target.stvLive = null;
    target.stvLive3 = null;
    target.rlTitle2 = null;
    target.llTitle3 = null;
    target.ivShare = null;
    target.ivToFullScreen = null;
    target.ivToUnFullScreen = null;
    target.sv_playview = null;
    target.tabs = null;
    target.viewPager = null;
    target.viewTop = null;
    target.viewBottom = null;
    target.llBeforeLive = null;
    target.llOnliveCommon = null;
    target.llUnfullgroup = null;
    target.llFullgroup = null;
    target.llFullAdaptInput = null;
    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvComment = null;
    target.ivEmoji = null;
    target.tvLiveplay = null;
    target.stvOnlineNum = null;
    target.stvOnlineNum3 = null;
    target.ll_fullgroup_dynamicweight = null;
    target.view_msglist_dynamicweight = null;
    target.view_fulllistbottom = null;
    target.view_fullcommentleft = null;
  }
}
