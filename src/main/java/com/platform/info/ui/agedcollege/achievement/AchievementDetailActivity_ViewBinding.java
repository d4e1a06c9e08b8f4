/*
 * Looks up each detail-screen view by its id and stores it in the matching field of
 * AchievementDetailActivity, then clears those fields on unbind. The one-argument constructor
 * passes the window's decor view as the search root to the two-argument one, so it must run after
 * the activity's content view is set. Unbind ends the binding, and a second call throws instead of
 * doing nothing.
 */
package com.platform.info.ui.agedcollege.achievement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;
import com.platform.info.widget.MeasuredWebView;

public class AchievementDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled; it becomes null once unbind has run, which is how
   * a repeated unbind is detected.
   */
  private AchievementDetailActivity target;

  @UiThread
  public AchievementDetailActivity_ViewBinding(AchievementDetailActivity target) {
    // The decor view contains the whole window hierarchy, so every id below is searched for in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AchievementDetailActivity_ViewBinding(AchievementDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent from the layout or
    // the view is not of the requested class. A layout change that drops or retypes one of these
    // views therefore fails here rather than later as a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_detail, "field 'mRecyclerView'", RecyclerView.class);
    target.recycler_comment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recycler_comment'", RecyclerView.class);
    target.atv_achievement_detail_title = Utils.findRequiredViewAsType(source, R.id.atv_achievement_detail_title, "field 'atv_achievement_detail_title'", AppCompatTextView.class);
    target.atv_achievement_detail_desc = Utils.findRequiredViewAsType(source, R.id.atv_achievement_detail_desc, "field 'atv_achievement_detail_desc'", AppCompatTextView.class);
    target.web_content = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'web_content'", MeasuredWebView.class);
    target.aiv_achievement_detail_bg = Utils.findRequiredViewAsType(source, R.id.aiv_achievement_detail_bg, "field 'aiv_achievement_detail_bg'", AppCompatImageView.class);
    target.tv_comment_empty_alert = Utils.findRequiredViewAsType(source, R.id.tv_comment_empty_alert, "field 'tv_comment_empty_alert'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.cb_like = Utils.findRequiredViewAsType(source, R.id.cb_like, "field 'cb_like'", CheckBox.class);
    target.cb_collection = Utils.findRequiredViewAsType(source, R.id.cb_collection, "field 'cb_collection'", CheckBox.class);
    target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.aivAchievementDetailHead = Utils.findRequiredViewAsType(source, R.id.aiv_achievement_detail_head, "field 'aivAchievementDetailHead'", AppCompatImageView.class);
    target.atvAchievementDetailCreate = Utils.findRequiredViewAsType(source, R.id.atv_achievement_detail_create, "field 'atvAchievementDetailCreate'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared, so the fields below can still be reached
    // after this.target is null.
    AchievementDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any second unbind hits the check above.
    this.target = null;

    // Setting every field to null drops the activity's references to its views.
    target.mRecyclerView = null;
    target.recycler_comment = null;
    target.atv_achievement_detail_title = null;
    target.atv_achievement_detail_desc = null;
    target.web_content = null;
    target.aiv_achievement_detail_bg = null;
    target.tv_comment_empty_alert = null;
    target.tv_comment = null;
    target.tv_num = null;
    target.tv_like = null;
    target.cb_like = null;
    target.cb_collection = null;
    target.iv_comment = null;
    target.iv_share = null;
    target.aivAchievementDetailHead = null;
    target.atvAchievementDetailCreate = null;
  }
}
