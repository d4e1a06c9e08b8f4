/*
 * Sends the phone and password requests for PhonePwdActivity and passes each response back through
 * PhonePwdView. Every request runs on the io scheduler, delivers on the main thread, and is added
 * to compositeSubscription. Failures go through HttpCallback, except in sendVerificationCode,
 * which also turns an error into a result with state "-1", so the screen can reset its countdown.
 */
package com.platform.info.ui.phonepwd;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.platform.info.base.BasePresenter;
import com.platform.info.entity.GetCodeBack;
import com.platform.info.entity.Identity;
import com.platform.info.http.ExceptionHandler;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhonePwdPresenter extends BasePresenter<PhonePwdView> {
    PhonePwdPresenter(PhonePwdView view) {
        super(view);
    }

    public void bindPhone(String phone, String authcode, String state) {
        // A successful bind goes to handleBindResult, which moves the screen to the
        // set-password step.
        compositeSubscription.add(httpManager.bindPhone(phone, authcode, state).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<Identity>(this) {
            @Override
            public void onSuccess(Identity identity) {
                view.handleBindResult(identity);
            }
        }));
    }

    /**
     * The authcode is the code the user typed, sent with the phone number and the new password.
     */
    public void resetPassword(String phone, String authcode, String newpwd) {
        compositeSubscription.add(httpManager.updatePassword(phone, authcode, newpwd).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<Identity>(this) {
            @Override
            public void onSuccess(Identity identity) {
                // The desc is toasted for every response, whatever its state; handleResetPasswordResult
                // then decides whether to close.
                ToastUtils.showShort(identity.getDesc());
                view.handleResetPasswordResult(identity);
            }
        }));
    }

    public void sendVerificationCode(String phone, String type) {
        // Type is "bind" for the binding flow and an empty string otherwise, as the activity
        // chooses.
        compositeSubscription.add(httpManager.requestVerificationCode(phone, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<GetCodeBack>(this) {
            @Override
            public void onSuccess(GetCodeBack code) {
                // A failed result with an empty desc shows no toast. handleCodeResult is still
                // called in every case.
                if (!code.getState().equals("1") && !StringUtils.isEmpty(code.getDesc())) {
                    ToastUtils.showShort(code.getDesc());
                }
                view.handleCodeResult(code);
            }

            @Override
            public void showError(ExceptionHandler.ResponseThrowable error) {
                super.showError(error);
                // Report the failure as a result so the view can reset its countdown
                GetCodeBack getCodeback = new GetCodeBack();
                // The "-1" state is not "1", so handleCodeResult cancels the timer and re-enables
                // the button.
                getCodeback.setState("-1");
                getCodeback.setDesc(error.message);
                view.handleCodeResult(getCodeback);
            }
        }));
    }

    public void setPassword(String password) {
        compositeSubscription.add(httpManager.bindPassword(password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<Identity>(this) {
            @Override
            public void onSuccess(Identity identity) {
                // A successful password setup is treated as a login, so the view moves on to the
                // home screen.
                view.onLoginSuccess(identity);
            }
        }));
    }
}
