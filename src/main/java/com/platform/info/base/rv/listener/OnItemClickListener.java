/*
 * Callback BaseAdapter fires on a row tap, with the data index.
 */
package com.platform.info.base.rv.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
