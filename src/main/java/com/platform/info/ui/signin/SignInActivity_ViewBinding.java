/*
 * Binds SignInActivity's seven annotated view fields to views found by id under a root view, and
 * nulls them again on unbind so the activity no longer holds the views.
 */
package com.platform.info.ui.signin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    // The target is kept so unbind can reach the same fields later.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, so a
    // layout change that drops an id fails here at bind time.
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImgHead'", ImageView.class);
    target.mTvQiandao = Utils.findRequiredViewAsType(source, R.id.tv_qiandao, "field 'mTvQiandao'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ConstraintLayout.class);
    target.mTvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'mTvTask'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvToDayIntegral = Utils.findRequiredViewAsType(source, R.id.tv_toDayIntegral, "field 'mTvToDayIntegral'", TextView.class);
    target.mTvTotalIntegral = Utils.findRequiredViewAsType(source, R.id.tv_totalIntegral, "field 'mTvTotalIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHead = null;
    target.mTvQiandao = null;
    target.mContainer = null;
    target.mTvTask = null;
    target.mRecyclerView = null;
    target.mTvToDayIntegral = null;
    target.mTvTotalIntegral = null;
  }
}
