/*
 * Fetches the contribution list and the category dictionary through httpManager. Each request runs
 * on an IO thread and its result is delivered to the view on the Android main thread. Each
 * subscription joins the compositeSubscription held by BasePresenter.
 */
package com.platform.info.ui.contribute;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.Dictionaries;
import com.platform.info.entity.MyContribute;
import com.platform.info.http.ExceptionHandler;
import com.platform.info.http.HttpCallback;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyContributePresenter extends BasePresenter<MyContributeView> {

    MyContributePresenter(MyContributeView view) {
        super(view);
    }

    /**
     * type and option go straight to getMyContributions. After HttpCallback's own error handling,
     * the view still gets showContribute(null), so it can unlock its buttons and show its empty
     * state.
     */
    public void loadContributes(String type,String option) {
        Subscription sub = httpManager.getMyContributions(type,option)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<MyContribute>(this) {
                    @Override
                    public void onSuccess(MyContribute data) {
                        view.showContribute(data);
                    }

                    @Override
                    public void showError(ExceptionHandler.ResponseThrowable throwable) {
                        super.showError(throwable);
                        view.showContribute(null);
                    }
                });
        compositeSubscription.add(sub);
    }

    /**
     * No error override here: on failure only HttpCallback's handling runs, and showDictionaries
     * is not called.
     */
    public void loadDictionaries() {
        Subscription sub = httpManager.getArticleTypeDictionaries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Dictionaries>(this) {
                    @Override
                    public void onSuccess(Dictionaries data) {
                        view.showDictionaries(data);
                    }
                });
        compositeSubscription.add(sub);
    }
}
