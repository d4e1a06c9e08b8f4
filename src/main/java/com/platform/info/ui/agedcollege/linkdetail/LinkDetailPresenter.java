/*
 * Sends this page's network requests and passes each successful result to one LinkDetailView
 * callback. Every method uses the same chain: the httpManager call subscribes on the io scheduler,
 * results are observed on the Android main thread, and an HttpCallback built with this presenter
 * delivers onSuccess. Each Subscription is added to the compositeSubscription inherited from
 * BasePresenter. Only success is handled here, and error handling is left to HttpCallback.
 */
package com.platform.info.ui.agedcollege.linkdetail;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.Comment;
import com.platform.info.entity.FixedComment;
import com.platform.info.entity.Praise;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LinkDetailPresenter extends BasePresenter<LinkDetailView> {

    LinkDetailPresenter(LinkDetailView view) {
        super(view);
    }

    public void loadComments(String typeId, String summary) {
        compositeSubscription.add(httpManager.getCommentList(typeId, summary)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Comment>(this) {
                    @Override
                    public void onSuccess(Comment bean) {
                        view.onCommentLoaded(bean);
                    }
                }));
    }

    //发送固定评论
    public void sendFixedComment(String typeId, String summary, String commentType) {
        // summary carries the comment text, and the activity sends the RECORD module name as
        // commentType.
        compositeSubscription.add(httpManager.postLiveComment(typeId, summary, commentType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise bean) {
                        view.addCommentCount(bean);
                    }
                }));
    }

    //点赞
    public void likePraise(String typeId, String type, String moduleType) {
        // type is "1" to like and "0" to undo, chosen by the activity from its current liked
        // state.
        compositeSubscription.add(httpManager.likeClass(typeId, type, moduleType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise bean) {
                        view.onPraiseChanged(bean);
                    }
                }));
    }

    //收藏
    public void collectPraise(String typeId, String type, String moduleType) {
        // type is "1" to collect and "0" to undo; the activity sends a request only when the item
        // allows collecting.
        compositeSubscription.add(httpManager.collectClass(typeId, type, moduleType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise bean) {
                        view.onCollectChanged(bean);
                    }
                }));
    }

    /**
     * Takes no arguments; the list it returns opens the fixed comment picker in the activity.
     */
    public void loadFixedComments() {
        compositeSubscription.add(httpManager.getFixedComments()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FixedComment>(this) {
                    @Override
                    public void onSuccess(FixedComment fixedComment) {
                        view.onFixedCommentsLoaded(fixedComment);
                    }
                }));
    }

}
