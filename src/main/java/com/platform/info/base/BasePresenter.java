package com.platform.info.base;

import com.platform.info.http.HttpManager;

import rx.subscriptions.CompositeSubscription;

/**
 * Holds the screen's view, the request helper and the subscriptions of the requests it sends.
 */
public class BasePresenter<V extends IView> {
    protected V view;
    protected HttpManager httpManager;
    protected CompositeSubscription compositeSubscription;

    public BasePresenter(V view) {
        this.view = view;
        this.httpManager = new HttpManager();
        this.compositeSubscription = new CompositeSubscription();
    }

    public void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    public void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Cancels every request still running; called when the screen goes away.
     */
    public void detachView() {
        compositeSubscription.unsubscribe();
    }
}
