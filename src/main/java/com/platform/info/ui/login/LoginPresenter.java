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

    public void loginWithIdNumber(String phone, String idNumber) {
        subscriptions.a(httpManager.loginWithIdNumber(phone, idNumber)
                .d(Schedulers.f())
                .a(AndroidSchedulers.b())
                .a(new HttpCallback<Identity>(this) {
                    @Override
                    public void onSuccess(Identity identity) {
                        view.onLoginResult(identity);
                    }
                }));
    }


    public void requestVerificationCode(String phone, String flag) {
        subscriptions.a(httpManager.getVerificationCode(phone, flag)
                .d(Schedulers.f())
                .a(AndroidSchedulers.b())
                .a(new HttpCallback<GetCodeBack>(this) {
                    @Override
                    public void onSuccess(GetCodeBack codeBack) {
                        if (!codeBack.getState().equals("1")) {
                            if (!StringUtils.a((CharSequence) codeBack.getDesc())) {
                                ToastUtils.b(codeBack.getDesc());
                            }
                        }
                        view.onVerificationCodeResult(codeBack);
                    }

                    @Override
                    public void showError(ExceptionHandler.ResponseThrowable e) {
                        super.showError(e);
                        GetCodeBack codeBack = new GetCodeBack();
                        codeBack.setState("-1");
                        codeBack.setDesc(e.message);
                        view.onVerificationCodeResult(codeBack);
                    }
                }));
    }

    public void submitPhonePassword(String phone, String password) {
        subscriptions.a(httpManager.loginWithPassword(phone, password)
                .d(Schedulers.f())
                .a(AndroidSchedulers.b())
                .a(new HttpCallback<Identity>(this) {
                    @Override
                    public void onSuccess(Identity identity) {
                        ToastUtils.b(identity.getDesc());
                        view.onIdentityVerified(identity);
                    }
                }));
    }

    public void loginWithCode(String phone, String password,String code) {
        subscriptions.a(httpManager.loginWithCode(phone, password,code)
                .d(Schedulers.f())
                .a(AndroidSchedulers.b())
                .a(new HttpCallback<Identity>(this) {
                    @Override
                    public void onSuccess(Identity identity) {

                        if (identity.getState().equals("1") || identity.getState().equals("7") || identity.getState().equals("8") || identity.getState().equals("9")) {
                            ToastUtils.b(identity.getDesc());
                            SPManager.setFullLogin(true);
                            view.onIdentityVerified(identity);
                        } else {
                            ToastUtils.b(identity.getDesc());
                        }
                    }
                }));
    }
    public void loginByPhone(String phone) {
        subscriptions.a(httpManager.loginByPhone(phone)
                .d(Schedulers.f())
                .a(AndroidSchedulers.b())
                .a(new HttpCallback<Identity>(this) {
                    @Override
                    public void onSuccess(Identity identity) {
                        ToastUtils.b(identity.getDesc());
                        SPManager.setFullLogin(false);
                        view.onIdentityVerified(identity);
                    }
                }));
    }
}
