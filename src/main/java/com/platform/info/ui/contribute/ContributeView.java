/*
 * View contract for the contribute screen: the presenter reports the raw submit response through
 * showSubmitResult.
 */
package com.platform.info.ui.contribute;

import com.platform.info.base.IView;

public interface ContributeView extends IView {

    void showSubmitResult(Object isSuccess);
}
