/*
 * Callback through which the presenter delivers the save reply to the screen.
 */
package com.platform.info.ui.myaddress;

import com.platform.info.base.IView;
import com.platform.info.entity.Identity;

public interface MyAddressView extends IView {
    void showSaveResult(Identity identity);
}
