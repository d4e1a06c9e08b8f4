/*
 * Callbacks the presenter uses to deliver each list; service providers reuse DoctorGuide.
 */
package com.platform.info.ui.pensionthrough;

import com.platform.info.base.IView;
import com.platform.info.entity.DoctorGuide;
import com.platform.info.entity.FitnessRegimen;

public interface PensionThroughView extends IView {
    void showDoctorGuide(DoctorGuide response);
    void showFitnessRegimen(FitnessRegimen response);
    void showServiceProviders(DoctorGuide response);
}
