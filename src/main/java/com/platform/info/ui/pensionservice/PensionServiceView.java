/*
 * Callback through which the presenter hands loaded item detail to the screen.
 */
package com.platform.info.ui.pensionservice;

import com.platform.info.base.IView;
import com.platform.info.entity.DoctorGuideDis;

public interface PensionServiceView extends IView {

    void showDetail(DoctorGuideDis data);
    
}
