/*
 * Loads the detail of one doctor guide entry by id through httpManager, off the main thread, and
 * hands it to the view on the main thread.
 */
package com.platform.info.ui.doctorguide;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.DoctorGuideDis;
import com.platform.info.http.HttpCallback;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DoctorGuidePresenter extends BasePresenter<DoctorGuideView> {

    DoctorGuidePresenter(DoctorGuideView view) {
        super(view);
    }

    /**
     * 医院名医汇详情
     *
     * @param id id
     */
    public void loadDetail(String id) {
        // No error override: on failure showDetail is not called, so the activity's detail stays
        // null and its appointment button does nothing.
        Subscription sub = httpManager.getDoctorDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<DoctorGuideDis>(this) {
                    @Override
                    public void onSuccess(DoctorGuideDis data) {
                        view.showDetail(data);
                    }
                });
        compositeSubscription.add(sub);
    }


}
