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
        subscriptions.a(httpManager
                .getSignIn()
                .d(Schedulers.f())
                .a(AndroidSchedulers.b())
                .a(new HttpCallback<SignIn>(this) {
                    @Override
                    public void onSuccess(SignIn model) {
                        view.showSignIn(model);
                    }
                }));
    }
}
