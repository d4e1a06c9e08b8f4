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
     * httpManager.b. The server's Identity reaches the view through handleIdentity.
     */
    public void changePhone(String token, String oldName, String oldPhone, String newName, String oldEmail, String phone) {
        compositeSubscription.add(httpManager.updateMemberInfo(token, oldName, oldPhone, newName, oldEmail, phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<Identity>(this) {
            @Override
            public void onSuccess(Identity result) {
                view.handleIdentity(result);
            }
        }));
    }
}
