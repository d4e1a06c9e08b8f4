/*
 * Adds nothing to BasePresenter; it only passes the signature view up.
 */
package com.platform.info.ui.signature;

import com.platform.info.base.BasePresenter;

public class SignaturePresenter extends BasePresenter<SignatureView> {
    SignaturePresenter(final SignatureView activity) {
        super(activity);
    }
}
