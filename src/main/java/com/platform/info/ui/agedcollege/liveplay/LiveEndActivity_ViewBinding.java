/*
 * Connects LiveEndActivity's five text fields to their views and later releases them. The
 * one-argument constructor searches the window's decor view. Each lookup fails with an error
 * naming the quoted field if the id is missing or the view has another type. unbind clears target
 * before nulling the fields, so it works once and a second call throws.
 */
package com.platform.info.ui.agedcollege.liveplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;

public class LiveEndActivity_ViewBinding implements Unbinder {
  private LiveEndActivity target;

  @UiThread
  public LiveEndActivity_ViewBinding(LiveEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveEndActivity_ViewBinding(LiveEndActivity target, View source) {
    this.target = target;

    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvWatchtimes = Utils.findRequiredViewAsType(source, R.id.tv_watchtimes, "field 'tvWatchtimes'", TextView.class);
    target.tvMsgnum = Utils.findRequiredViewAsType(source, R.id.tv_msgnum, "field 'tvMsgnum'", TextView.class);
    target.tvAvgWatchduration = Utils.findRequiredViewAsType(source, R.id.tv_avg_watchduration, "field 'tvAvgWatchduration'", TextView.class);
    target.tvMaxOnline = Utils.findRequiredViewAsType(source, R.id.tv_max_online, "field 'tvMaxOnline'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveEndActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDuration = null;
    target.tvWatchtimes = null;
    target.tvMsgnum = null;
    target.tvAvgWatchduration = null;
    target.tvMaxOnline = null;
  }
}
