/*
 * Callback PhonePresenter uses to hand the update response back to the screen.
 */
package com.platform.info.ui.phone;

import com.platform.info.base.IView;
import com.platform.info.entity.Identity;

public interface PhoneView extends IView {
    void handleIdentity(Identity identity);
}
