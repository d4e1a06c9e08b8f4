/*
 * Loads and updates the user's profile for the personal-center view. Each call runs on the IO
 * scheduler, delivers results on the main thread, and is added to the inherited
 * compositeSubscription. Only onSuccess is handled here, passing MyInfo to showMyInfo and Identity
 * to showIdentity.
 */
package com.platform.info.ui.personalcenter;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.Identity;
import com.platform.info.entity.MyInfo;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalCenterPresenter extends BasePresenter<PersonalCenterView> {

    PersonalCenterPresenter(PersonalCenterView view) {
        super(view);
    }

    public void loadMyInfo() {
        compositeSubscription.add(httpManager.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<MyInfo>(this) {
                    @Override
                    public void onSuccess(MyInfo response) {
                        view.showMyInfo(response);
                    }
                }));
    }
    /**
     * Passes the six values to updateMemberInfo in this order; the activity sends only photoHead
     * and passes null for the other five.
     */
    public void submitIdentity(String photoHead, String provinceCity, String address, String phone,
                               String code, String tel) {

        compositeSubscription.add(httpManager.updateMemberInfo(photoHead, provinceCity, address, phone, code,tel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Identity>(this) {
                    @Override
                    public void onSuccess(Identity response) {
                        view.showIdentity(response);
                    }
                }));
    }
}
