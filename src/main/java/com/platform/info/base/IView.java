package com.platform.info.base;

/**
 * What every screen's View interface offers its presenter: the loading indicator.
 */
public interface IView {

    void showLoading();

    void hideLoading();
}
