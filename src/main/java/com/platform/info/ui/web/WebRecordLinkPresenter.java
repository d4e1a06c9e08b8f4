package com.platform.info.ui.web;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.Comment;
import com.platform.info.entity.FixedComment;
import com.platform.info.entity.Praise;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the comment and praise screen. Each request is added to compositeSubscription, and
 * its result goes to the matching show method on the view.
 */
public class WebRecordLinkPresenter extends BasePresenter<WebRecordLinkView> {
    WebRecordLinkPresenter(WebRecordLinkView view) {
        super(view);
    }

    public void loadComment(String comment_parent_id,String comment_content) {
        // Adding the subscription to compositeSubscription ties its lifetime to the presenter. Only
        // the success case is handled here, with the parsed Comment.
        compositeSubscription.add(httpManager.getCommentList(comment_parent_id, comment_content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<Comment>(this) {
            @Override
            public void onSuccess(Comment comment) {
                view.showComment(comment);
            }
        }));
    }

    public void likeClass(String praise_type,String praise_id,String praise_user_id) {
        compositeSubscription.add(httpManager.likeClass(praise_type,praise_id,praise_user_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<Praise>(this) {
            @Override
            public void onSuccess(Praise praise) {
                view.showLikeResult(praise);
            }
        }));
    }

    /**
     * The argument order differs from likeClass: comment id and user id come before the praise
     * type.
     */
    public void postComment(String comment_id, String user_id,String praise_type) {
        compositeSubscription.add(httpManager.postLiveComment(comment_id,user_id,praise_type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<Praise>(this) {
            @Override
            public void onSuccess(Praise praise) {
                view.showCommentPosted(praise);
            }
        }));
    }

    public void collectClass(String praise_type,String praise_id,String user_id) {
        compositeSubscription.add(httpManager.collectClass(praise_type,praise_id,user_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<Praise>(this) {
            @Override
            public void onSuccess(Praise praise) {
                view.showCollectResult(praise);
            }
        }));
    }

    /**
     * Takes no arguments; the same request is sent on every call.
     */
    public void loadFixedComment(){
        compositeSubscription.add(httpManager.getFixedComments().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<FixedComment>(this) {
            @Override
            public void onSuccess(FixedComment fixedComment) {
                view.showFixedComment(fixedComment);
            }
        }));
    }
}
