/*
 * Issues the achievement detail screen's network requests and hands each successful result to one
 * matching AchievementDetailView callback. Every method follows one pattern: it calls the shared
 * httpManager, runs the request on the IO scheduler, delivers the result on the Android main
 * thread so the view can touch widgets, and adds the subscription to the shared
 * compositeSubscription. Failures go to HttpCallback, which is built with this presenter; no
 * method here has its own error branch. The requests are independent, so the methods can be called
 * in any order.
 */
package com.platform.info.ui.agedcollege.achievement;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.AchievementDetailBean;
import com.platform.info.entity.Comment;
import com.platform.info.entity.DeleteCommentBack;
import com.platform.info.entity.FixedComment;
import com.platform.info.entity.Praise;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AchievementDetailPresenter extends BasePresenter<AchievementDetailView> {
    AchievementDetailPresenter(AchievementDetailView view) {
        super(view);
    }

    /**
     * The Praise result goes to onCommentPosted, which accepts any Object.
     */
    public void postComment(String worksId, String content, String type) {
        // Without observeOn(mainThread) the view callback would run on an IO thread and could not
        // update views.
        compositeSubscription.add(httpManager.postLiveComment(worksId, content, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<Praise>(this) {
            @Override
            public void onSuccess(Praise bean) {
                view.onCommentPosted(bean);
            }
        }));
    }

    /**
     * The returned Praise is not passed on. The view only gets onCommentLiked and must reload its own
     * state.
     */
    public void likeComment(String commentId, String commentLevel) {
        compositeSubscription.add(httpManager.likeComment(commentId, commentLevel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<Praise>(this) {
            @Override
            public void onSuccess(Praise bean) {
                view.onCommentLiked();
            }
        }));
    }

    /**
     * Deletes one comment by id and passes the server's DeleteCommentBack unchanged to
     * onCommentDeleted.
     */
    public void deleteComment(String id) {
        compositeSubscription.add(httpManager.deleteComment(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<DeleteCommentBack>(this) {
            @Override
            public void onSuccess(DeleteCommentBack bean) {
                view.onCommentDeleted(bean);
            }
        }));
    }

    /**
     * Fetches one achievement's detail by id and passes the bean to showDetail.
     */
    public void loadDetail(String id) {
        compositeSubscription.add(httpManager.getWorksDetail(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<AchievementDetailBean>(this) {
            @Override
            public void onSuccess(AchievementDetailBean bean) {
                view.showDetail(bean);
            }
        }));
    }

    /**
     * Sends businessType with the achievement id in the comment list request and passes the whole
     * Comment result to showComments.
     */
    public void loadComments(String id, String businessType) {
        compositeSubscription.add(httpManager.getCommentList(id, businessType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<Comment>(this) {
            @Override
            public void onSuccess(Comment bean) {
                view.showComments(bean);
            }
        }));
    }

    /**
     * Takes no arguments and passes the FixedComment result to showFixedComments.
     */
    public void loadFixedComments() {
        compositeSubscription.add(httpManager.getFixedComments().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<FixedComment>(this) {
            @Override
            public void onSuccess(FixedComment bean) {
                view.showFixedComments(bean);
            }
        }));
    }

    /**
     * Sends a like for an achievement and forwards the Praise reply to showLikeState, so the view
     * can show the new state.
     */
    public void likeAchievement(String id, String businessType) {
        compositeSubscription.add(httpManager.likeWorks(id, businessType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<Praise>(this) {
            @Override
            public void onSuccess(Praise bean) {
                view.showLikeState(bean);
            }
        }));
    }

    /**
     * Follows the same flow as likeAchievement, but calls collectWorks and reports through
     * showCollectState.
     */
    public void collectAchievement(String id, String businessType) {
        compositeSubscription.add(httpManager.collectWorks(id, businessType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<Praise>(this) {
            @Override
            public void onSuccess(Praise bean) {
                view.showCollectState(bean);
            }
        }));
    }
}
