/*
 * Fetches one transaction record for the preview screen and hands it to the view through
 * showDetails.
 */
package com.platform.info.ui.preview;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.TransactionDetails;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PreviewPresenter extends BasePresenter<PreviewView> {
    PreviewPresenter(PreviewView view) {
        super(view);
    }

    public void loadDetails(String id, String tradeType) {
        // The request runs on the io scheduler and its result is delivered on the Android main
        // thread, so showDetails may touch views. The subscription is kept in
        // compositeSubscription.
        compositeSubscription.add(httpManager.getNoteApplyDetail(id, tradeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<TransactionDetails>(this) {
                    @Override
                    public void onSuccess(TransactionDetails details) {

                        view.showDetails(details);
                    }
                })

        );
    }


}
