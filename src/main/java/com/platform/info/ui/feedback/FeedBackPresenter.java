/*
 * Sends the feedback text to the server with saveFeedback, doing the request on the IO scheduler
 * and delivering the result on the main thread. On success it calls onSubmitSuccess on the view
 * and ignores the response body.
 */
package com.platform.info.ui.feedback;

import com.platform.info.base.BasePresenter;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description ：意见反馈页 presenter
 */

public class FeedBackPresenter extends BasePresenter<FeedBackView> {

    FeedBackPresenter(FeedBackView view) {
        super(view);
    }

    /**
     * 提交意见
     * @param opinion
     */
    public void submitFeedback(String opinion){
        // The subscription goes into compositeSubscription from BasePresenter, so it can be
        // cancelled together with the presenter's other requests.
        compositeSubscription.add(httpManager.saveFeedback(opinion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object model) {
                        view.onSubmitSuccess();
                    }
                })
        );
    }

}
