/*
 * Looks up, by resource id and in one pass, every view field that InfoDetailActivity uses and
 * writes each into the activity. unbind() sets the same fields back to null. The one-argument
 * constructor searches the window's decor view, so the layout must already be in the window when
 * it runs. Each instance holds its target only between binding and the single allowed unbind()
 * call.
 */
package com.platform.info.ui.infodetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.platform.info.R;
import com.platform.info.widget.MeasuredWebView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class InfoDetailActivity_ViewBinding implements Unbinder {
  private InfoDetailActivity target;

  @UiThread
  public InfoDetailActivity_ViewBinding(InfoDetailActivity target) {
    // getDecorView() is the root of the whole window, so ids anywhere in the activity's layout are
    // found from here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoDetailActivity_ViewBinding(InfoDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if its id is missing from the layout or the view has
    // another type, and the string names the field in that error. A layout change that drops or
    // retypes any of these ids therefore fails at bind time, not later through a null field.
    target.mTvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'mTvRead'", TextView.class);
    target.mTvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'mTvDot'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // The view with id tv_content is bound as a MeasuredWebView, so the layout must declare that
    // type under this id.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", MeasuredWebView.class);
    target.mCbLikeSolid = Utils.findRequiredViewAsType(source, R.id.cb_like_solid, "field 'mCbLikeSolid'", CheckBox.class);
    target.mTvLikeBottomAlert = Utils.findRequiredViewAsType(source, R.id.tv_like_bottom_alert, "field 'mTvLikeBottomAlert'", TextView.class);
    target.mTvSignUpNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_num, "field 'mTvSignUpNum'", TextView.class);
    target.mBtnSignUp = Utils.findRequiredViewAsType(source, R.id.btn_sign_up, "field 'mBtnSignUp'", QMUIRoundButton.class);
    target.mBtnCancelSignUp = Utils.findRequiredViewAsType(source, R.id.btn_cancel_sign_up, "field 'mBtnCancelSignUp'", QMUIRoundButton.class);
    target.mBtnLoseInterestIn = Utils.findRequiredViewAsType(source, R.id.btn_lose_interest_in, "field 'mBtnLoseInterestIn'", QMUIRoundButton.class);
    target.mTvCommentArea = Utils.findRequiredViewAsType(source, R.id.tv_comment_area, "field 'mTvCommentArea'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvCommentEmptyAlert = Utils.findRequiredViewAsType(source, R.id.tv_comment_empty_alert, "field 'mTvCommentEmptyAlert'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mIvComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'mIvComment'", ImageView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mCbLike = Utils.findRequiredViewAsType(source, R.id.cb_like, "field 'mCbLike'", CheckBox.class);
    target.mCbCollection = Utils.findRequiredViewAsType(source, R.id.cb_collection, "field 'mCbCollection'", CheckBox.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'mConvenientBanner'", ConvenientBanner.class);
    // findRequiredView has no type check, so mViewDivider only needs to exist and is kept as a
    // plain View.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
    // The id here is R.id.mJC and the expected type is JZVideoPlayerStandard, and both must match
    // the layout.
    target.mJC = Utils.findRequiredViewAsType(source, R.id.mJC, "field 'mJC'", JZVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind() throw, because the null check
    // above then fails.
    this.target = null;

    // Every field bound in the constructor is set to null here, in the same order. A field added
    // to the constructor needs a matching line here, or the activity keeps that view after
    // unbinding.
    target.mTvRead = null;
    target.mTvDot = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mCbLikeSolid = null;
    target.mTvLikeBottomAlert = null;
    target.mTvSignUpNum = null;
    target.mBtnSignUp = null;
    target.mBtnCancelSignUp = null;
    target.mBtnLoseInterestIn = null;
    target.mTvCommentArea = null;
    target.mRecyclerView = null;
    target.mTvCommentEmptyAlert = null;
    target.mTvComment = null;
    target.mIvComment = null;
    target.mTvNum = null;
    target.mCbLike = null;
    target.mCbCollection = null;
    target.mIvShare = null;
    target.mIvHead = null;
    target.mTvUsername = null;
    target.mConvenientBanner = null;
    target.mViewDivider = null;
    target.mTvLike = null;
    target.mJC = null;
  }
}
