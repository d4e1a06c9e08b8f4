/*
 * Callbacks the login presenter uses to return verification-code and login replies to the screen.
 */
package com.platform.info.ui.login;

import com.platform.info.base.IView;
import com.platform.info.entity.GetCodeBack;
import com.platform.info.entity.Identity;

public interface LoginView extends IView {
    void onVerificationCodeResult(GetCodeBack getCodeBack);

    void onIdentityVerified(Identity identity);

    void onLoginResult(Identity identity);
}
