/*
 * Empty view contract for the signature screen, adding nothing to IView.
 */
package com.platform.info.ui.signature;

import com.platform.info.base.IView;

public interface SignatureView extends IView {

}
