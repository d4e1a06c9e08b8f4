/*
 * Runs the two network calls of the password screen for a MyPasswordView. Each method takes an
 * httpManager request, subscribes on the io scheduler and observes on the Android main thread, so
 * HttpCallback.onSuccess runs where views may be updated. Each subscription is added to the
 * inherited compositeSubscription.
 */
package com.platform.info.ui.mypassword;

import com.blankj.utilcode.util.ToastUtils;
import com.platform.info.base.BasePresenter;
import com.platform.info.entity.GetCodeBack;
import com.platform.info.entity.Identity;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyPasswordPresenter extends BasePresenter<MyPasswordView> {

    MyPasswordPresenter(MyPasswordView view) {
        super(view);
    }

    /**
     * 获取验证码
     *
     * @param phone 手机号
     */
    public void sendVerificationCode(String phone, String clear) {
        compositeSubscription.add(httpManager.requestVerificationCode(phone, clear)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<GetCodeBack>(this) {
                    // The returned GetCodeBack is not read; the activity's countdown is the only
                    // visible response to a send.
                    @Override
                    public void onSuccess(GetCodeBack bean) {
                    }
                })
        );
    }

    /**
     * 修改密码
     *
     * @param phone    手机号
     * @param code     验证码
     * @param password 新密码
     */
    public void changePassword(String phone, String code, String password) {
        compositeSubscription.add(httpManager.updatePassword(phone, code, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Identity>(this) {
                    @Override
                    public void onSuccess(Identity bean) {
                        // The desc is toasted for every successful response before the view
                        // decides whether state "1" lets the screen close.
                        ToastUtils.showShort(bean.getDesc());
                        MyPasswordPresenter.this.view.onPasswordResult(bean);
                    }
                })
        );
    }
}
