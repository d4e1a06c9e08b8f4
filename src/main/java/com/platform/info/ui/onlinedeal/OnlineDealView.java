/*
 * Result callbacks for OnlineDealPresenter, one per load method, each invoked on the main thread;
 * showOnlineDeal and showDeal both receive an OnlineDeal.
 */
package com.platform.info.ui.onlinedeal;

import com.platform.info.base.IView;
import com.platform.info.entity.GoAbroadListBack;
import com.platform.info.entity.NewApplyAbroadCommonBack;
import com.platform.info.entity.OnlineDeal;

public interface OnlineDealView extends IView {

    void showAbroadList(GoAbroadListBack goAbroadListBack);

    void showOnlineDeal(OnlineDeal onlineDeal);

    void showApplyInfo(NewApplyAbroadCommonBack applyAbroadCommonBack);

    void showDeal(OnlineDeal onlineDeal);
}
