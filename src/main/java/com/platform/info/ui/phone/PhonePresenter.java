package com.platform.info.ui.phone;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.Identity;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhonePresenter extends BasePresenter<PhoneView> {
    PhonePresenter(PhoneView view) {
        super(view);
    }

    /**
     * Only the last argument is the new number; the earlier five pass straight through to
     * httpManager.updateMemberInfo. The server's Identity reaches the view through handleIdentity.
     */
    public void changePhone(String photoHead, String provinceCity, String address, String phone, String code, String tel) {
        compositeSubscription.add(httpManager.updateMemberInfo(photoHead, provinceCity, address, phone, code, tel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<Identity>(this) {
            @Override
            public void onSuccess(Identity result) {
                view.handleIdentity(result);
            }
        }));
    }
}
