/*
 * Requests sign-in data on an IO thread and delivers it to the view on the main thread.
 */
package com.platform.info.ui.signin;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.SignIn;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignInPresenter extends BasePresenter<SignInView> {

    SignInPresenter(final SignInView activity) {
        super(activity);
    }

    public void requestSignIn() {
        // The subscription is added to BasePresenter's compositeSubscription alongside any other
        // requests.
        compositeSubscription.add(httpManager
                .getSignIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<SignIn>(this) {
                    @Override
                    public void onSuccess(SignIn model) {
                        // Only success is overridden; failures go to HttpCallback's own handling.
                        view.showSignIn(model);
                    }
                }));
    }
}
