/*
 * Binds the views of IntroduceLiveFragment. The constructor looks up each required id in the given
 * root view and assigns it to the matching field, and unbind later clears all of them.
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

public class IntroduceLiveFragment_ViewBinding implements Unbinder {
  private IntroduceLiveFragment target;

  @UiThread
  public IntroduceLiveFragment_ViewBinding(IntroduceLiveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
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
    IntroduceLiveFragment target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to the views, including the WebView,
    // once the view is torn down.
    target.tvTitleKey = null;
    target.tvTitleValue = null;
    target.tvTeacherKey = null;
    target.tvTeacherValue = null;
    target.tvIntroduce = null;
    target.wvContent = null;
    target.llTeacher = null;
  }
}
