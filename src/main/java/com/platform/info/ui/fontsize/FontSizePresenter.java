/*
 * Presenter for the font size screen; it only passes its view to BasePresenter.
 */
package com.platform.info.ui.fontsize;

import com.platform.info.base.BasePresenter;

/**
 * 字体
 */
public class FontSizePresenter extends BasePresenter<FontSizeView> {

    FontSizePresenter(FontSizeView baseView) {
        super(baseView);
    }
}
