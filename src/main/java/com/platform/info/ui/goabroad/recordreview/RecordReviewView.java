/*
 * The callback the presenter uses to hand a loaded record detail to the screen.
 */
package com.platform.info.ui.goabroad.recordreview;

import com.platform.info.base.IView;
import com.platform.info.entity.NewApplyRecordDetail;

public interface RecordReviewView extends IView {
    void showRecordDetail(NewApplyRecordDetail recordDetail);
}
