/*
 * Sends the two paged message-list requests and the mark-as-read request for the message screen.
 * Each request runs on an IO thread and delivers its parsed result to the MessageView on the main
 * thread. Every subscription is added to the compositeSubscription shared through BasePresenter.
 * The presenter keeps no page state: the screen picks the page and decides whether a result
 * replaces or extends its list.
 */
package com.platform.info.ui.message;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.InfoDetail;
import com.platform.info.entity.Message;
import com.platform.info.entity.SystemMessage;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessagePresenter extends BasePresenter<MessageView> {

    MessagePresenter(MessageView view) {
        super(view);
    }

    /**
     * page is the one-based page number as a string, as built by MessageActivity.
     */
    public void loadMessages(String page) {
        // The whole Message response goes to showMessages, which reads its list.
        compositeSubscription.add(httpManager.getCommentMessages(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Message>(this) {
                    @Override
                    public void onSuccess(Message message) {
                        view.showMessages(message);
                    }
                }));
    }

    /**
     * page has the same one-based string form as in loadMessages, and the response goes to
     * showSystemMessages.
     */
    public void loadSystemMessages(String page) {
        compositeSubscription.add(httpManager.getSystemMessages(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<SystemMessage>(this) {
                    @Override
                    public void onSuccess(SystemMessage schoolMotto) {
                        view.showSystemMessages(schoolMotto);
                    }
                }));
    }


    public void loadInformDetail(String informId) {
        // Posts the inform id from the tapped system message to markSystemMessageRead and hands
        // the InfoDetail reply to showDetail.
        compositeSubscription.add(httpManager.markSystemMessageRead(informId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<InfoDetail>(this, false) {
                    @Override
                    public void onSuccess(InfoDetail infoDetail) {
                        view.showDetail(infoDetail);
                    }
                }));
    }
}
