/*
 * Fetches a record detail for the screen. The HTTP call runs on the io scheduler and its result is
 * delivered on the Android main thread, where onSuccess hands it to the view's showRecordDetail.
 * The subscription is added to the compositeSubscription held by the base presenter.
 */
package com.platform.info.ui.goabroad.recordreview;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.NewApplyRecordDetail;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecordReviewPresenter extends BasePresenter<RecordReviewView> {

    RecordReviewPresenter(RecordReviewView view) {
        super(view);
    }

    public void loadRecordDetail(String recordId, String type) {
        compositeSubscription.add(httpManager.getApplyRecordDetail(recordId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<NewApplyRecordDetail>(this) {
                    @Override
                    public void onSuccess(NewApplyRecordDetail recordDetail) {
                        view.showRecordDetail(recordDetail);
                    }
                }));
    }
}
