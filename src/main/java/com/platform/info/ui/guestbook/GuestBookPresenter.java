/*
 * Sends a new leave message to the server and reports success back to GuestBookView. The request
 * runs on the IO scheduler and the callback on the main thread, and the subscription is kept in
 * compositeSubscription from BasePresenter.
 */
package com.platform.info.ui.guestbook;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.SignIn;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GuestBookPresenter extends BasePresenter<GuestBookView> {

    GuestBookPresenter(GuestBookView view) {
        super(view);
    }

    /**
     * images is the '|'-joined string of uploaded paths, possibly empty; only onSuccess is handled
     * here, and the SignIn payload is not read.
     */
    public void submit(String content, String images) {
        compositeSubscription.add(httpManager.saveLeaveMessage(content, images)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<SignIn>(this) {
                    @Override
                    public void onSuccess(SignIn info) {
                        view.onSubmitSuccess();
                    }
                }));
    }
}
