/*
 * Runs the two network calls behind the filing form: submitting a record and fetching one. Each
 * runs on an io thread with the result delivered on the main thread to RecordView, and each
 * subscription is kept in compositeSubscription.
 */
package com.platform.info.ui.goabroad.record;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.NewApplyRecordBack;
import com.platform.info.entity.NewApplyRecordDetail;
import com.platform.info.http.HttpCallback;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecordPresenter extends BasePresenter<RecordView> {
    RecordPresenter(RecordView view) {
        super(view);
    }

    /**
     * 提交备案
     */
    public void submitRecord(Map<String, String> params) {
        // Writes type 2 into the caller's own map, so RecordActivity's params also gain this key.
        params.put("type", "2");
        compositeSubscription.add(httpManager.submitRecordApplication(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<NewApplyRecordBack>(this) {
            @Override
            public void onSuccess(NewApplyRecordBack data) {
                view.showSubmitResult(data);
            }
        }));
    }

    /**
     * 备案详情
     */
    public void loadDetail(String id, String type) {
        // The id and type are passed through unchanged; a successful reply goes to showDetail.
        compositeSubscription.add(httpManager.getApplyRecordDetail(id, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<NewApplyRecordDetail>(this) {
            @Override
            public void onSuccess(NewApplyRecordDetail data) {
                view.showDetail(data);
            }
        }));
    }

}
