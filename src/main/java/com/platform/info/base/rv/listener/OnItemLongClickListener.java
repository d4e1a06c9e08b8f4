/*
 * Row long-press callback; returning true consumes the long-press event.
 */
package com.platform.info.base.rv.listener;

import android.view.View;

public interface OnItemLongClickListener {
    boolean onItemLongClick(View view, int position);
}
