/*
 * Binds FontSizeActivity's four annotated view fields by id and clears them again. The
 * one-argument constructor searches the window's decor view. Each lookup throws if the view is
 * missing or is of another type, and the quoted field name appears in the error message. unbind
 * nulls the fields once and throws IllegalStateException on a second call.
 */
package com.platform.info.ui.fontsize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;

public class FontSizeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; null marks the bindings as cleared.
   */
  private FontSizeActivity target;

  @UiThread
  public FontSizeActivity_ViewBinding(FontSizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FontSizeActivity_ViewBinding(FontSizeActivity target, View source) {
    this.target = target;

    target.mTvPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'mTvPreview'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvPreview1 = Utils.findRequiredViewAsType(source, R.id.tv_preview1, "field 'mTvPreview1'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontSizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPreview = null;
    target.mIvIcon = null;
    target.mTvPreview1 = null;
    target.mRadioGroup = null;
  }
}
