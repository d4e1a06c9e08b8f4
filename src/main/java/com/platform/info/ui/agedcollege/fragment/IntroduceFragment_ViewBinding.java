/*
 * Connects IntroduceFragment's view fields to the inflated layout by resource id when the binding
 * is constructed. unbind sets all of those fields back to null. Each binding instance can be
 * unbound only once.
 */
package com.platform.info.ui.agedcollege.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;

public class IntroduceFragment_ViewBinding implements Unbinder {
  private IntroduceFragment target;

  @UiThread
  public IntroduceFragment_ViewBinding(IntroduceFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view is of another class. This includes the
    // two key labels and tvIntroduce, even though the fragment never reads them.
    target.tvTitleKey = Utils.findRequiredViewAsType(source, R.id.tv_title_key, "field 'tvTitleKey'", TextView.class);
    target.tvTitleValue = Utils.findRequiredViewAsType(source, R.id.tv_title_value, "field 'tvTitleValue'", TextView.class);
    target.tvTeacherKey = Utils.findRequiredViewAsType(source, R.id.tv_teacher_key, "field 'tvTeacherKey'", TextView.class);
    target.tvTeacherValue = Utils.findRequiredViewAsType(source, R.id.tv_teacher_value, "field 'tvTeacherValue'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_introduce, "field 'wvContent'", WebView.class);
    target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroduceFragment target = this.target;
    // target is cleared before the fields, so a repeated call throws instead of nulling the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleKey = null;
    target.tvTitleValue = null;
    target.tvTeacherKey = null;
    target.tvTeacherValue = null;
    target.tvIntroduce = null;
    target.wvContent = null;
    target.llTeacher = null;
  }
}
