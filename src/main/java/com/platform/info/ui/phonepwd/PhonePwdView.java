/*
 * Callbacks PhonePwdPresenter uses to deliver the code, reset, bind and password responses on the
 * main thread.
 */
package com.platform.info.ui.phonepwd;

import com.platform.info.base.IView;
import com.platform.info.entity.GetCodeBack;
import com.platform.info.entity.Identity;

public interface PhonePwdView extends IView {
    void handleCodeResult(GetCodeBack getCodeBack);

    void handleResetPasswordResult(Identity result);

    void onLoginSuccess(Identity result);

    void handleBindResult(Identity result);
}
