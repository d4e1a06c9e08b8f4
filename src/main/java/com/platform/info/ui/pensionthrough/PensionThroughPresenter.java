/*
 * Runs the three paged list requests for the pension-through screen and passes each result to its
 * view. Each method takes an observable from the inherited httpManager, runs it on the IO
 * scheduler and delivers the result on the Android main thread. The subscription goes into the
 * inherited compositeSubscription. HttpCallback receives the presenter, and only onSuccess is
 * overridden here, so a response reaches the view solely through the matching show method.
 */
package com.platform.info.ui.pensionthrough;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.DoctorGuide;
import com.platform.info.entity.FitnessRegimen;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PensionThroughPresenter extends BasePresenter<PensionThroughView> {

    PensionThroughPresenter(PensionThroughView view) {
        super(view);
    }

    /**
     * pageIndex, name and province are passed to the request unchanged as strings; no check or
     * parsing happens here.
     */
    public void loadDoctorGuide(String pageIndex, String name, String province) {
        // observeOn the main thread matters because onSuccess goes straight to view methods that
        // update widgets.
        compositeSubscription.add(httpManager.getDoctorList(pageIndex, name, province)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<DoctorGuide>(this) {
                    @Override
                    public void onSuccess(DoctorGuide response) {
                        view.showDoctorGuide(response);
                    }
                }));
    }

    public void loadServiceProviders(String pageIndex, String name, String province) {
        // Service providers are parsed into the same DoctorGuide type as the doctor list, but they
        // go to showServiceProviders instead.
        compositeSubscription.add(httpManager.getServiceProvideList(pageIndex, name, province)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<DoctorGuide>(this) {
                    @Override
                    public void onSuccess(DoctorGuide response) {
                        view.showServiceProviders(response);
                    }
                }));
    }

    /**
     * Paged like the doctor guide but takes no province.
     */
    public void loadFitnessRegimen(String pageIndex, String title) {
        // The search text is passed as title, and the response is parsed as FitnessRegimen instead
        // of DoctorGuide.
        compositeSubscription.add(httpManager.getHealthyServiceList(pageIndex, title)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FitnessRegimen>(this) {
                    @Override
                    public void onSuccess(FitnessRegimen response) {
                        view.showFitnessRegimen(response);
                    }
                }));
    }
}
