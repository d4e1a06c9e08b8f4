/*
 * Callbacks the presenter uses to deliver each list page and the delete result to the applications
 * screen on the main thread.
 */
package com.platform.info.ui.myapply;

import com.platform.info.base.IView;
import com.platform.info.entity.GoAbroadListBack;
import com.platform.info.entity.NewApplyAbroadCommonBack;
import com.platform.info.entity.OnlineDeal;

public interface MyApplyView extends IView {
    void showOnlineDeal(OnlineDeal onlineDeal);
    void showGoAbroadList(GoAbroadListBack goAbroadListBack);
    void onDeleteResult(NewApplyAbroadCommonBack back);
    void showDealHistory(OnlineDeal onlineDeal);
}
