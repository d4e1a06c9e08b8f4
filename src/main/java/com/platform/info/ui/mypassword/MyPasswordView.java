/*
 * Callback the password presenter uses to hand the change-password response back to the screen.
 */
package com.platform.info.ui.mypassword;

import com.platform.info.base.IView;
import com.platform.info.entity.Identity;

public interface MyPasswordView extends IView {

    /**
     * 修改密码结果
     *
     * @param bean 修改密码结果
     */
    void onPasswordResult(Identity bean);
}
