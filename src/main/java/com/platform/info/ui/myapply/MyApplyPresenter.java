/*
 * Runs the four network requests of the applications screen: the go-abroad list, the online-deal
 * list, deal history and deleting an application. Each request runs on the io scheduler, delivers
 * on the main thread and is added to compositeSubscription. A successful reply goes to the
 * matching MyApplyView method.
 */
package com.platform.info.ui.myapply;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.GoAbroadListBack;
import com.platform.info.entity.NewApplyAbroadCommonBack;
import com.platform.info.entity.OnlineDeal;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyApplyPresenter extends BasePresenter<MyApplyView> {
    MyApplyPresenter(MyApplyView view) {
        super(view);
    }

    /**
     * page and type are the strings loadList builds, such as "2" and "1"; the reply goes to
     * showGoAbroadList.
     */
    public void getGoAbroadList(String page, String type) {
        compositeSubscription.add(
                httpManager.getGoAbroadList(page, type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpCallback<GoAbroadListBack>(this) {
                            @Override
                            public void onSuccess(GoAbroadListBack goAbroadListBack) {
                                view.showGoAbroadList(goAbroadListBack);
                            }
                        })
        );
    }

    /**
     * Uses httpManager.getNoteApplyList with the same page and type strings and answers through
     * showOnlineDeal.
     */
    public void getOnlineDealList(String page, String type) {
        compositeSubscription.add(
                httpManager.getNoteApplyList(page, type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpCallback<OnlineDeal>(this) {
                            @Override
                            public void onSuccess(OnlineDeal onlineDeal) {
                                view.showOnlineDeal(onlineDeal);
                            }
                        })
        );
    }

    /**
     * Sends the row id through httpManager.deleteLeaveApply. The view learns the outcome only from
     * onDeleteResult, where it matches it to removePosition.
     */
    public void deleteApply(String applyId) {
        compositeSubscription.add(
                httpManager.deleteLeaveApply(applyId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpCallback<NewApplyAbroadCommonBack>(this) {
                            @Override
                            public void onSuccess(NewApplyAbroadCommonBack back) {
                                view.onDeleteResult(back);
                            }
                        })
        );
    }

    /**
     * History takes only a page. Its reply uses the OnlineDeal type and goes to showDealHistory.
     */
    public void getDealHistory(String page) {
        compositeSubscription.add(
                httpManager.getQuestionApplyList(page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpCallback<OnlineDeal>(this) {
                            @Override
                            public void onSuccess(OnlineDeal onlineDeal) {
                                view.showDealHistory(onlineDeal);
                            }
                        })
        );
    }
}
