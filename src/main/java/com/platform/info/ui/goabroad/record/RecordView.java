/*
 * Callbacks through which RecordPresenter hands the submit reply and a loaded record to the
 * screen.
 */
package com.platform.info.ui.goabroad.record;

import com.platform.info.base.IView;
import com.platform.info.entity.NewApplyRecordBack;
import com.platform.info.entity.NewApplyRecordDetail;

public interface RecordView extends IView {
    void showSubmitResult(NewApplyRecordBack data);

    void showDetail(NewApplyRecordDetail data);
}
