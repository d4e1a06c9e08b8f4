/*
 * Contract through which the review presenter delivers a loaded application detail.
 */
package com.platform.info.ui.goabroad.review;

import com.platform.info.base.IView;
import com.platform.info.entity.NewApplyAbroadDetail;

public interface ReviewView extends IView {

    void showDetail(NewApplyAbroadDetail detail);
}
