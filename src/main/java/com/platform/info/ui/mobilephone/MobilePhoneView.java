/*
 * Callback through which MobilePhonePresenter hands back the phone-change reply.
 */
package com.platform.info.ui.mobilephone;

import com.platform.info.base.IView;
import com.platform.info.entity.Identity;

public interface MobilePhoneView extends IView {
    void showIdentity(Identity identity);
}
