/*
 * Connects each MeFragment view field to its view in the inflated layout and later clears those
 * fields. The constructor looks up every id in source and casts it to the field's type; a missing
 * id or a wrong type throws there, naming the field. unbind sets every field to null and may be
 * called only once per binding. The fields are usable between these two calls.
 */
package com.platform.info.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the check that rejects a second unbind.
   */
  private MeFragment target;

  /**
   * Must run on the UI thread with source being the fragment's root view, because all lookups
   * search only below it.
   */
  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // The quoted text is only used in the error message thrown when this id is absent or not an
    // ImageView.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvViewEditProfile = Utils.findRequiredViewAsType(source, R.id.tv_view_edit_profile, "field 'tvViewEditProfile'", TextView.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btn_sign_in, "field 'btnSignIn'", QMUIRoundButton.class);
    target.tvCollectionValue = Utils.findRequiredViewAsType(source, R.id.tv_collection_value, "field 'tvCollectionValue'", TextView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.tvManuscriptValue = Utils.findRequiredViewAsType(source, R.id.tv_manuscript_value, "field 'tvManuscriptValue'", TextView.class);
    target.tvManuscript = Utils.findRequiredViewAsType(source, R.id.tv_manuscript, "field 'tvManuscript'", TextView.class);
    target.tvActivitiesValue = Utils.findRequiredViewAsType(source, R.id.tv_activities_value, "field 'tvActivitiesValue'", TextView.class);
    target.tvActivities = Utils.findRequiredViewAsType(source, R.id.tv_activities, "field 'tvActivities'", TextView.class);
    target.tvApplicationValue = Utils.findRequiredViewAsType(source, R.id.tv_application_value, "field 'tvApplicationValue'", TextView.class);
    target.tvApplication = Utils.findRequiredViewAsType(source, R.id.tv_application, "field 'tvApplication'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvUnreadMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_message_num, "field 'tvUnreadMessageNum'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvMall = Utils.findRequiredViewAsType(source, R.id.tv_mall, "field 'tvMall'", TextView.class);
    target.tvGuestbook = Utils.findRequiredViewAsType(source, R.id.tv_guestbook, "field 'tvGuestbook'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    target.tvNoFeedback = Utils.findRequiredViewAsType(source, R.id.tv_no_feedback, "field 'tvNoFeedback'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.mIvMineTop = Utils.findRequiredViewAsType(source, R.id.iv_mine_top, "field 'mIvMineTop'", ImageView.class);
    target.mTvNewcontact = Utils.findRequiredViewAsType(source, R.id.tv_newcontact, "field 'mTvNewcontact'", TextView.class);
    target.mTvServerTel = Utils.findRequiredViewAsType(source, R.id.tv_server_tel, "field 'mTvServerTel'", TextView.class);
  }

  /**
   * Drops the fragment's references to the view tree so views are not held after it is gone; any
   * MeFragment code that reads these fields afterwards gets null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second call fails here with IllegalStateException instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding is marked as spent even if a later step fails.
    this.target = null;

    target.mIvHead = null;
    target.tvUsername = null;
    target.tvViewEditProfile = null;
    target.btnSignIn = null;
    target.tvCollectionValue = null;
    target.tvCollection = null;
    target.tvManuscriptValue = null;
    target.tvManuscript = null;
    target.tvActivitiesValue = null;
    target.tvActivities = null;
    target.tvApplicationValue = null;
    target.tvApplication = null;
    target.tvMessage = null;
    target.tvNum1 = null;
    target.tvUnreadMessageNum = null;
    target.tvIntegral = null;
    target.tvMall = null;
    target.tvGuestbook = null;
    target.tvNum2 = null;
    target.tvNum = null;
    target.tvFeedback = null;
    target.tvNoFeedback = null;
    target.tvContact = null;
    target.tvSetting = null;
    target.mIvMineTop = null;
    target.mTvNewcontact = null;
    target.mTvServerTel = null;
  }
}
