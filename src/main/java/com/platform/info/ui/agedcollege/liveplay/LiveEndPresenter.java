/*
 * Fetches a course's live statistics by id on an IO thread and hands the result to the view on the
 * main thread. The subscription is kept in compositeSubscription inherited from BasePresenter.
 */
package com.platform.info.ui.agedcollege.liveplay;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.EndDataBack;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveEndPresenter extends BasePresenter<LiveEndView> {
    LiveEndPresenter(LiveEndView view) {
        super(view);
    }

    public void requestEndData(String id) {
        compositeSubscription.add(
                httpManager.getLiveStatistics(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpCallback<EndDataBack>(this) {
                            @Override
                            public void onSuccess(EndDataBack data) {
                                // Runs on the main thread because of observeOn, so the view can
                                // update its widgets directly.
                                view.showEndData(data);
                            }
                        })
        );


    }
}
