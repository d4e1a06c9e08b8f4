/*
 * Callbacks delivering the loaded profile and the result of a profile update.
 */
package com.platform.info.ui.personalcenter;

import com.platform.info.base.IView;
import com.platform.info.entity.Identity;
import com.platform.info.entity.MyInfo;

public interface PersonalCenterView extends IView {
    void showMyInfo(MyInfo response);
    void showIdentity(Identity response);
}
