/*
 * Fetches one abroad-application detail by applyId and type, runs the request on the io scheduler,
 * switches to the main thread and passes the result to the view's showDetail.
 */
package com.platform.info.ui.goabroad.review;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.NewApplyAbroadDetail;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReviewPresenter extends BasePresenter<ReviewView> {

    ReviewPresenter(ReviewView view) {
        super(view);
    }

    public void loadDetail(String applyId, String type) {
        // Adding the subscription to compositeSubscription keeps it with the presenter's other
        // subscriptions.
        compositeSubscription.add(httpManager.getAbroadApplyDetail(applyId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<NewApplyAbroadDetail>(this) {
                    @Override
                    public void onSuccess(NewApplyAbroadDetail detail) {
                        // This runs on the main thread because of observeOn, so the view may
                        // update widgets directly.
                        view.showDetail(detail);
                    }
                }));
    }
}
