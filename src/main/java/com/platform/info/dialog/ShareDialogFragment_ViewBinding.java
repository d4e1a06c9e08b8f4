/*
 * Fills ShareDialogFragment's six view fields from an inflated layout and clears them again on
 * unbind. The constructor looks up each view by id and expected type. A missing id or a wrong view
 * type makes the lookup fail, and the error message names the field.
 */
package com.platform.info.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  private ShareDialogFragment target;

  @UiThread
  public ShareDialogFragment_ViewBinding(ShareDialogFragment target, View source) {
    this.target = target;

    target.layWeChat = Utils.findRequiredViewAsType(source, R.id.layWeChat, "field 'layWeChat'", LinearLayout.class);
    target.layCopyUrl = Utils.findRequiredViewAsType(source, R.id.layCopyUrl, "field 'layCopyUrl'", LinearLayout.class);
    target.layQQ = Utils.findRequiredViewAsType(source, R.id.layQQ, "field 'layQQ'", LinearLayout.class);
    target.layCiecle = Utils.findRequiredViewAsType(source, R.id.layCiecle, "field 'layCiecle'", LinearLayout.class);
    target.layWeiBo = Utils.findRequiredViewAsType(source, R.id.layWeiBo, "field 'layWeiBo'", LinearLayout.class);
    target.tvColse = Utils.findRequiredViewAsType(source, R.id.tvColse, "field 'tvColse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first means a second unbind hits the null check and throws instead of
    // running again.
    ShareDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layWeChat = null;
    target.layCopyUrl = null;
    target.layQQ = null;
    target.layCiecle = null;
    target.layWeiBo = null;
    target.tvColse = null;
  }
}
