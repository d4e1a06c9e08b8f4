/*
 * Fetches the detail of one item by id, running the request on an io thread and delivering the
 * result on the main thread, then passes a successful result to the view's showDetail. The
 * subscription goes into the compositeSubscription inherited from BasePresenter.
 */
package com.platform.info.ui.pensionservice;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.DoctorGuideDis;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PensionServicePresenter extends BasePresenter<PensionServiceView> {

    PensionServicePresenter(PensionServiceView view) {
        super(view);
    }

    public void loadServiceProvider(String id) {
        compositeSubscription.add(httpManager.getServiceProvideDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<DoctorGuideDis>(this) {
                    @Override
                    public void onSuccess(DoctorGuideDis data) {
                        view.showDetail(data);
                    }
                }));
    }
}
