/*
 * Callback that LiveEndPresenter uses to deliver fetched live statistics.
 */
package com.platform.info.ui.agedcollege.liveplay;

import com.platform.info.base.IView;
import com.platform.info.entity.EndDataBack;

public interface LiveEndView extends IView{


    void showEndData(EndDataBack livePlayInfo);
}
