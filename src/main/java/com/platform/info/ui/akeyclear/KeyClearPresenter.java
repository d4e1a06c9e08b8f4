/*
 * Holds the key-clear view for BasePresenter and makes no requests of its own.
 */
package com.platform.info.ui.akeyclear;

import com.platform.info.base.BasePresenter;

public class KeyClearPresenter extends BasePresenter<KeyClearView> {

    KeyClearPresenter(KeyClearView keyClearView) {
        super(keyClearView);
    }
}
