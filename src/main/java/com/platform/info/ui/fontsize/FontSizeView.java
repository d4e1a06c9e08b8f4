package com.platform.info.ui.fontsize;

import com.platform.info.base.IView;

/**
 * 字体
 */
public interface FontSizeView extends IView {
}
