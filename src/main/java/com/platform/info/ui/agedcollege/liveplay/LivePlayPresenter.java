/*
 * Sends three requests for the live-play screen: course detail, chat messages for a timestamp, and
 * a posted message. Each runs on an IO thread, is observed on the main thread, and has its
 * subscription kept in compositeSubscription from BasePresenter. The first two report to the view
 * through showPlayInfo and showChatMessages, while a send reports nothing.
 */
package com.platform.info.ui.agedcollege.liveplay;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.ChatBack;
import com.platform.info.entity.LivePlayInfo;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LivePlayPresenter extends BasePresenter<LivePlayView> {
    LivePlayPresenter(LivePlayView view) {
        super(view);
    }

    public void requestPlayInfo(String id) {
        compositeSubscription.add(
                httpManager.getLiveCourseDetail(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpCallback<LivePlayInfo>(this) {
                            @Override
                            public void onSuccess(LivePlayInfo livePlayInfo) {
                                view.showPlayInfo(livePlayInfo);
                            }
                        })
        );


    }

    public void loadChatMessages(String liveId, String timestamp) {
        compositeSubscription.add(
                httpManager.getChatMessages(liveId,timestamp)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpCallback<ChatBack>(this, false) {
                            @Override
                            public void onSuccess(ChatBack data) {
                                view.showChatMessages(data);
                            }
                        })
        );
    }

    public void sendMessage(String id,String content) {
        compositeSubscription.add(
                httpManager.sendLiveMessage(id,content)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpCallback<Object>(this, false) {
                            // The response is typed Object and nothing here reads it, so a
                            // successful send makes no call on the view.
                            @Override
                            public void onSuccess(Object data) {
                            }
                        })
        );
    }
}
