/*
 * Asks the server about the running app version on an IO thread and reports the result to
 * SplashView on the main thread. Success passes the AppLevel on, while both error callbacks pass
 * null, so the splash screen gets an answer either way.
 */
package com.platform.info.ui.splash;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.AppLevel;
import com.platform.info.http.ExceptionHandler;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashPresenter extends BasePresenter<SplashView> {

    SplashPresenter(final SplashView activity) {
        super(activity);
    }

    public void checkVersion(String version) {
        compositeSubscription.add(httpManager
                .getAppLevel(version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<AppLevel>(this) {
                    @Override
                    public void onError(Throwable e) {
                        // Reports failure as null instead of leaving the splash screen waiting.
                        view.showAppLevel(null);
                    }

                    @Override
                    public void showError(ExceptionHandler.ResponseThrowable error) {
                        // ResponseThrowable errors take the same null path as onError.
                        view.showAppLevel(null);
                    }

                    @Override
                    public void onSuccess(AppLevel model) {
                        view.showAppLevel(model);
                    }
                }));
    }
}
