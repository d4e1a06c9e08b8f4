/*
 * Callback the sign-in presenter uses to hand a loaded SignIn to the screen.
 */
package com.platform.info.ui.signin;

import com.platform.info.base.IView;
import com.platform.info.entity.SignIn;

public interface SignInView extends IView {
    void showSignIn(SignIn signIn);
}
