/*
 * Receives the version-check result; null signals that the check failed.
 */
package com.platform.info.ui.splash;

import com.platform.info.base.IView;
import com.platform.info.entity.AppLevel;

public interface SplashView extends IView {
    void showAppLevel(AppLevel appLevel);
}
