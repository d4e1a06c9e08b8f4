/*
 * Callback through which DoctorGuidePresenter hands a loaded doctor guide detail to its screen.
 */
package com.platform.info.ui.doctorguide;

import com.platform.info.base.IView;
import com.platform.info.entity.DoctorGuideDis;

public interface DoctorGuideView extends IView {

    /**
     * 医院名医汇详情
     *
     * @param doctorGuideDis {@link DoctorGuideDis}
     */
    void showDetail(DoctorGuideDis doctorGuideDis);

}
