/*
 * Callbacks the presenter invokes on the main thread, one per request, with dictionaries, the
 * submit result or an application's detail.
 */
package com.platform.info.ui.goabroad.newapply;

import com.platform.info.base.IView;
import com.platform.info.entity.NewApplyAbroadCommonBack;
import com.platform.info.entity.NewApplyAbroadDetail;
import com.platform.info.entity.SingleDictionaries;

public interface NewApplyView extends IView {
    void showSubmitResult(NewApplyAbroadCommonBack data);

    void showDictionaries(SingleDictionaries data);

    void showDetail(NewApplyAbroadDetail detail);
}
