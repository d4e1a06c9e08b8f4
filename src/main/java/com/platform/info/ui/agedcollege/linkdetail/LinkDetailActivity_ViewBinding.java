/*
 * Binds LinkDetailActivity's view fields by resource id and clears them again, as a ButterKnife
 * Unbinder. The one-argument constructor searches the activity's decor view, so it must run after
 * the content view is set. findRequiredViewAsType throws when an id is missing or the view has
 * another type, and its message names the field. unbind nulls each bound field and the target, so
 * a second call throws IllegalStateException.
 */
package com.platform.info.ui.agedcollege.linkdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;

public class LinkDetailActivity_ViewBinding implements Unbinder {
  private LinkDetailActivity target;

  @UiThread
  public LinkDetailActivity_ViewBinding(LinkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkDetailActivity_ViewBinding(LinkDetailActivity target, View source) {
    this.target = target;

    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", FrameLayout.class);
    // iv_share is filled from R.id.iv_share2, while mIvShare below comes from R.id.iv_share.
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share2, "field 'iv_share'", ImageView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mCbLike = Utils.findRequiredViewAsType(source, R.id.cb_like, "field 'mCbLike'", CheckBox.class);
    target.mCbCollection = Utils.findRequiredViewAsType(source, R.id.cb_collection, "field 'mCbCollection'", CheckBox.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LinkDetailActivity target = this.target;
    // target doubles as the bound flag; it is null only after unbind has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentView = null;
    target.iv_share = null;
    target.mTvComment = null;
    target.mCbLike = null;
    target.mCbCollection = null;
    target.mIvShare = null;
    target.mTvLike = null;
    target.mTvNum = null;
  }
}
