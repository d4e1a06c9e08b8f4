/*
 * Sends the phone-change and verification-code requests for the phone screen. Each runs on an IO
 * thread with its callback on the main thread. Subscriptions are collected in the
 * compositeSubscription inherited from BasePresenter.
 */
package com.platform.info.ui.mobilephone;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.GetCodeBack;
import com.platform.info.entity.Identity;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MobilePhonePresenter extends BasePresenter<MobilePhoneView> {

    MobilePhonePresenter(MobilePhoneView view) {
        super(view);
    }

    /**
     * The six arguments go to updateMemberInfo in the same order, and the Identity reply goes to
     * showIdentity. MobilePhoneActivity fills only phone and code.
     */
    public void bindPhone(String photoHead,
                          String provinceCity,
                          String address,
                          String phone,
                          String code,
                          String tel) {

        compositeSubscription.add(httpManager.updateMemberInfo(photoHead, provinceCity, address, phone, code, tel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Identity>(this) {
                    @Override
                    public void onSuccess(Identity identity) {
                        view.showIdentity(identity);
                    }
                }));
    }

    /**
     * The mobile number and type go straight to requestVerificationCode. The screen's countdown
     * runs on its own and does not wait for this reply.
     */
    public void sendVerificationCode(String mobile, String type) {
        compositeSubscription.add(httpManager.requestVerificationCode(mobile, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<GetCodeBack>(this) {
                    @Override
                    public void onSuccess(GetCodeBack getCodeBack) {
                    }
                }));
    }
}
