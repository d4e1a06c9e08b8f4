/*
 * Loads dictionary data, submits an application and loads one application's detail for
 * NewApplyView, each through one Rx request built the same way. Each request subscribes on the io
 * scheduler, delivers its result on the Android main thread to a single view method, and is added
 * to compositeSubscription from the base presenter.
 */
package com.platform.info.ui.goabroad.newapply;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.NewApplyAbroadCommonBack;
import com.platform.info.entity.NewApplyAbroadDetail;
import com.platform.info.entity.SingleDictionaries;
import com.platform.info.http.HttpCallback;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewApplyPresenter extends BasePresenter<NewApplyView>  {
    /**
     * Package-private, so only code in this package can create the presenter.
     */
    NewApplyPresenter(NewApplyView mView) {
        super(mView);
    }

    public void loadDictionaries() {
        Subscription loadDictionaries = httpManager.getDictionaryByType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<SingleDictionaries>(this) {
                    @Override
                    public void onSuccess(SingleDictionaries data) {
                        view.showDictionaries(data);
                    }
                });

        // Adding the subscription lets it be unsubscribed together with the presenter's other
        // requests.
        compositeSubscription.add(loadDictionaries);
    }


    public void submitApplication(Map<String, String> params) {

        // Writes into the caller's map, so the caller sees type set to 1 afterwards, and any type
        // value it had already put there is replaced.
        params.put("type", "1");
        Subscription subscription = httpManager.submitAbroadApplication(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<NewApplyAbroadCommonBack>(this) {
                    @Override
                    public void onSuccess(NewApplyAbroadCommonBack data) {
                        view.showSubmitResult(data);
                    }
                });

        compositeSubscription.add(subscription);
    }

    /**
     * applyId and type are passed to the request unchanged, with no null or empty check
     * here.
     */
    public void loadDetail(String applyId, String type) {

        // Because of observeOn, onSuccess runs on the main thread, so showDetail may update views
        // directly.
        Subscription subscription = httpManager.getAbroadApplyDetail(applyId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<NewApplyAbroadDetail>(this) {
                    @Override
                    public void onSuccess(NewApplyAbroadDetail data) {
                        view.showDetail(data);
                    }
                });

        compositeSubscription.add(subscription);

    }
}
