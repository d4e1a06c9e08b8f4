package com.platform.info.ui.message;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.InfoDetail;
import com.platform.info.entity.Message;
import com.platform.info.entity.SystemMessage;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each request's subscription is kept in subscriptions. A successful result is passed straight to
 * the matching view method.
 */
public class MessagePresenter extends BasePresenter<MessageView> {

    MessagePresenter(MessageView view) {
        super(view);
    }

    /**
     * s is the one-based page number as a string, as built by MessageActivity.
     */
    public void loadMessages(String s) {
        subscriptions.a(httpManager.c(s)
                .d(Schedulers.f())
                .a(AndroidSchedulers.b())
                .a(new HttpCallback<Message>(this) {
                    @Override
                    public void onSuccess(Message message) {
                        view.showMessages(message);
                    }
                }));
    }

    /**
     * page is the one-based page number as a decimal string.
     */
    public void loadSystemMessages(String page) {
        subscriptions.a(httpManager.w(page)
                .d(Schedulers.f())
                .a(AndroidSchedulers.b())
                .a(new HttpCallback<SystemMessage>(this) {
                    @Override
                    public void onSuccess(SystemMessage schoolMotto) {
                        view.showSystemMessages(schoolMotto);
                    }
                }));
    }


    public void loadInformDetail(String informId) {
        subscriptions.a(httpManager.r(informId)
                .d(Schedulers.f())
                .a(AndroidSchedulers.b())
                .a(new HttpCallback<InfoDetail>(this, false) {
                    @Override
                    public void onSuccess(InfoDetail infoDetail) {
                        view.showDetail(infoDetail);
                    }
                }));
    }
}
