/*
 * Sends the address update to the server off the main thread and hands the reply to
 * MyAddressView.showSaveResult on the main thread.
 */
package com.platform.info.ui.myaddress;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.Identity;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyAddressPresenter extends BasePresenter<MyAddressView> {
    MyAddressPresenter(MyAddressView view) {
        super(view);
    }

    public void submitAddress(String photoHead, String provinceCity, String address, String phone, String code, String tel) {
        // The subscription is kept in compositeSubscription. Only onSuccess is overridden here, so
        // a reply reaches the view only through it.
        compositeSubscription.add(
                httpManager.updateMemberInfo(photoHead, provinceCity, address, phone, code, tel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpCallback<Identity>(this) {
                            @Override
                            public void onSuccess(Identity identity) {
                                view.showSaveResult(identity);
                            }
                        })
        );
    }
}
