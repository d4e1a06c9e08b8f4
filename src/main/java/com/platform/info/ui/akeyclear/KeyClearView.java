/*
 * Marker type: the key-clear screen needs no callbacks beyond IView.
 */
package com.platform.info.ui.akeyclear;

import com.platform.info.base.IView;

public interface KeyClearView extends IView {
}
