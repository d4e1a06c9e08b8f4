/*
 * Each load method sends one request through httpManager, runs it on the IO scheduler and delivers
 * the result on the Android main thread. On success it passes the response unchanged to a single
 * OnlineDealView method. Every Subscription is added to compositeSubscription, so they are all
 * held in one container. HttpCallback receives the presenter, and only onSuccess is overridden, so
 * any other outcome is left to HttpCallback. The methods share no state apart from view and
 * compositeSubscription and can be called in any order.
 */
package com.platform.info.ui.onlinedeal;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.GoAbroadListBack;
import com.platform.info.entity.NewApplyAbroadCommonBack;
import com.platform.info.entity.OnlineDeal;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnlineDealPresenter extends BasePresenter<OnlineDealView> {

    OnlineDealPresenter(OnlineDealView view) {
        super(view);
    }

    public void loadAbroadList(String itemId, String userId) {
        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread) is
        // what lets onSuccess touch the view directly.
        compositeSubscription.add(httpManager
                .getGoAbroadList(itemId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<GoAbroadListBack>(this) {
                    @Override
                    public void onSuccess(GoAbroadListBack response) {
                        view.showAbroadList(response);
                    }
                }));
    }

    public void loadOnlineDeal(String itemId, String userId) {
        compositeSubscription.add(httpManager
                .getNoteApplyList(itemId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<OnlineDeal>(this) {
                    @Override
                    public void onSuccess(OnlineDeal onlineDeal) {
                        view.showOnlineDeal(onlineDeal);
                    }
                }));
    }

    /**
     * Sends recordsId to httpManager.deleteLeaveApply and hands the NewApplyAbroadCommonBack reply
     * to showApplyInfo.
     */
    public void loadApplyInfo(String recordsId) {
        compositeSubscription.add(httpManager
                .deleteLeaveApply(recordsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<NewApplyAbroadCommonBack>(this) {
                    @Override
                    public void onSuccess(NewApplyAbroadCommonBack response) {
                        view.showApplyInfo(response);
                    }
                }));
    }

    /**
     * Yields the same OnlineDeal type as loadOnlineDeal, but fetches it from a single id through
     * getQuestionApplyList and reports it through showDeal instead of showOnlineDeal.
     */
    public void loadDealById(String dealId) {
        compositeSubscription.add(httpManager
                .getQuestionApplyList(dealId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<OnlineDeal>(this) {
                    @Override
                    public void onSuccess(OnlineDeal onlineDeal) {
                        view.showDeal(onlineDeal);
                    }
                }));
    }
}
