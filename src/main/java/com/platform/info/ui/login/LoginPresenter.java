/*
 * Sends the login screen's network requests and passes each reply to the LoginView. Each method
 * builds an observable from httpManager, subscribes on the io scheduler, observes on the main
 * thread and adds the subscription to compositeSubscription. That way every reply reaches the view
 * on the UI thread. HttpCallback takes the presenter and handles errors unless a method overrides
 * showError.
 */
package com.platform.info.ui.login;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.platform.info.base.BasePresenter;
import com.platform.info.entity.GetCodeBack;
import com.platform.info.entity.Identity;
import com.platform.info.http.ExceptionHandler;
import com.platform.info.http.HttpCallback;
import com.platform.info.util.SPManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginView> {
    LoginPresenter(LoginView view) {
        super(view);
    }

    /**
     * Every reply goes to onLoginResult, which decides success from the state itself.
     */
    public void loginWithIdNumber(String phone, String idNumber) {
        compositeSubscription.add(httpManager.loginWithCode(phone, idNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Identity>(this) {
                    @Override
                    public void onSuccess(Identity identity) {
                        view.onLoginResult(identity);
                    }
                }));
    }


    public void requestVerificationCode(String phone, String flag) {
        compositeSubscription.add(httpManager.requestVerificationCode(phone, flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<GetCodeBack>(this) {
                    @Override
                    public void onSuccess(GetCodeBack codeBack) {
                        // Failures with a description get a toast. The view is told in every case
                        // so it can reset its countdown.
                        if (!codeBack.getState().equals("1")) {
                            if (!StringUtils.isEmpty(codeBack.getDesc())) {
                                ToastUtils.showShort(codeBack.getDesc());
                            }
                        }
                        view.onVerificationCodeResult(codeBack);
                    }

                    @Override
                    public void showError(ExceptionHandler.ResponseThrowable e) {
                        super.showError(e);
                        // Errors become a reply with state "-1" and the error message, so the view
                        // handles network and server failures the same way.
                        GetCodeBack codeBack = new GetCodeBack();
                        codeBack.setState("-1");
                        codeBack.setDesc(e.message);
                        view.onVerificationCodeResult(codeBack);
                    }
                }));
    }

    public void submitPhonePassword(String phone, String password) {
        compositeSubscription.add(httpManager.loginWithUsername(phone, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Identity>(this) {
                    @Override
                    public void onSuccess(Identity identity) {
                        // Shows the description and forwards the reply without checking its state.
                        ToastUtils.showShort(identity.getDesc());
                        view.onIdentityVerified(identity);
                    }
                }));
    }

    public void loginWithPassword(String phone, String password,String code) {
        compositeSubscription.add(httpManager.loginWithPassword(phone, password,code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Identity>(this) {
                    @Override
                    public void onSuccess(Identity identity) {

                        // Only states "1", "7", "8" and "9" are flagged as a full login and reach
                        // the view. Other states only show the description, leaving the screen as
                        // it was.
                        if (identity.getState().equals("1") || identity.getState().equals("7") || identity.getState().equals("8") || identity.getState().equals("9")) {
                            ToastUtils.showShort(identity.getDesc());
                            SPManager.setFullLogin(true);
                            view.onIdentityVerified(identity);
                        } else {
                            ToastUtils.showShort(identity.getDesc());
                        }
                    }
                }));
    }
    public void loginByPhone(String phone) {
        compositeSubscription.add(httpManager.loginWithPhone(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Identity>(this) {
                    @Override
                    public void onSuccess(Identity identity) {
                        ToastUtils.showShort(identity.getDesc());
                        // Records a phone-only login, then lets the view route by state; unlike
                        // loginWithPassword, it forwards every state.
                        SPManager.setFullLogin(false);
                        view.onIdentityVerified(identity);
                    }
                }));
    }
}
