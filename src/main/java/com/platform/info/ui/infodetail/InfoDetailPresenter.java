/*
 * Turns the detail screen's actions into HTTP calls and routes each result back to one
 * InfoDetailView method. Every method follows the same chain. It asks httpManager for an
 * Observable, runs it on the IO scheduler and delivers on the Android main thread. An HttpCallback
 * calls the view in onSuccess, and the Subscription is added to compositeSubscription. No method
 * keeps state of its own, so repeated calls start independent requests whose results arrive in
 * completion order.
 */
package com.platform.info.ui.infodetail;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.Comment;
import com.platform.info.entity.DeleteCommentBack;
import com.platform.info.entity.FixedComment;
import com.platform.info.entity.InfoDetail;
import com.platform.info.entity.Praise;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 说明：资讯详情页逻辑
 */
public class InfoDetailPresenter extends BasePresenter<InfoDetailView> {
    /**
     * Package-private, so only code in com.platform.info.ui.infodetail can create it. The view
     * passed here goes to BasePresenter, and the onSuccess handlers below use the inherited view
     * field.
     */
    InfoDetailPresenter(InfoDetailView view) {
        super(view);
    }

    /**
     * 加载资讯详情
     */
    public void loadInfoDetail(String articleId) {
        // subscribeOn puts the network work on Schedulers.io(), and observeOn moves delivery to
        // the main thread so onSuccess may update views. Without observeOn the view would be
        // called from a background thread.
        compositeSubscription.add(httpManager.getArticleDetail(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<InfoDetail>(this) {
                    @Override
                    public void onSuccess(InfoDetail infoDetail) {
                        view.showInfoDetail(infoDetail);
                    }
                }));
    }

    /**
     * 刷新资讯详情
     */
    public void refreshInfoDetail(String articleId) {
        // Fetches through markWorksRead, yet still delivers an InfoDetail, which goes to
        // showRefreshedInfoDetail rather than showInfoDetail.
        compositeSubscription.add(httpManager.markWorksRead(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<InfoDetail>(this, false) {
                    @Override
                    public void onSuccess(InfoDetail infoDetail) {
                        view.showRefreshedInfoDetail(infoDetail);
                    }
                }));

    }

    /**
     *加载固定评论
     */
    public void loadFixedComment() {
        compositeSubscription.add(httpManager.getFixedComments()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FixedComment>(this) {
                    @Override
                    public void onSuccess(FixedComment fixedComment) {
                        view.showFixedComment(fixedComment);
                    }
                }));
    }

    /**
     * 切换用户点赞和踩的状态
     */
    public void toggleLike(String commentId, String likeType) {
        // The argument named commentId is passed first to likeWorks, and the result goes to
        // onLikeToggled, apart from likeInfo and likeComment.
        compositeSubscription.add(httpManager.likeWorks(commentId, likeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise praise) {
                        view.onLikeToggled(praise);
                    }
                }));
    }

    /**
     * 报名或取消报名
     */
    public void signUp(String infoId, String collectType) {
        // infoId and collectType go to httpManager.signUp unchanged, and the presenter neither
        // checks nor translates the value.
        compositeSubscription.add(httpManager.signUp(infoId, collectType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise Praise) {
                        view.onSignUpChanged(Praise);
                    }
                }));
    }

    /**
     * Uses collectWorks and reports to onInfoFavorited. collectArticle uses a different endpoint,
     * saveCollect, and a different callback, onArticleCollected.
     */
    public void favoriteInfo(String infoId, String favoriteType) {
        compositeSubscription.add(httpManager.collectWorks(infoId, favoriteType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise Praise) {
                        view.onInfoFavorited(Praise);
                    }
                }));
    }

    /**
     *加载评论列表
     */
    public void loadComments(String articleId, String pageNo) {
        // pageNo is passed on as a String unchanged. Calling this for page "1" and then page "2"
        // starts two requests, and showComments receives page 2 first if it returns first. The
        // view must therefore place results by their content, not by arrival order.
        compositeSubscription.add(httpManager.getCommentList(articleId, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Comment>(this) {
                    @Override
                    public void onSuccess(Comment comment) {
                        view.showComments(comment);
                    }
                }));
    }

    /**
     * Likes the article through likeArticle and reports to onInfoLiked. toggleLike and likeComment
     * use other endpoints and callbacks.
     */
    public void likeInfo(String infoId, String likeType) {
        compositeSubscription.add(httpManager.likeArticle(infoId, likeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise Praise) {
                        view.onInfoLiked(Praise);
                    }
                }));
    }


    /**
     * 保存分享
     */
    public void saveShare(String articleId, String channel) {
        compositeSubscription.add(httpManager.saveShare(articleId, channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        view.onShareSaved(o);
                    }
                }));
    }

    public void postComment(String articleId, String content) {
        compositeSubscription.add(httpManager.postComment(articleId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise Praise) {
                        // Reports through onCommentPosted, the same callback postWorksComment uses, so the
                        // view cannot tell which request finished.
                        view.onCommentPosted(Praise);
                    }
                }));
    }

    /**
     * 点赞评论
     */
    public void likeComment(String commentId, String state) {
        compositeSubscription.add(httpManager.likeComment(commentId, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise Praise) {
                        // The returned Praise is dropped. The view only learns that the like
                        // succeeded.
                        view.onCommentLiked();
                    }
                }));
    }

    /**
     * 发表作品评论
     */
    public void postWorksComment(String worksId, String content, String type) {
        // Calls postLiveComment, forwarding the extra type argument and sending content as given.
        compositeSubscription.add(httpManager.postLiveComment(worksId, content, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise Praise) {
                        // Shares onCommentPosted with postComment.
                        view.onCommentPosted(Praise);
                    }
                }));
    }

    /**
     * 收藏资讯
     */
    public void collectArticle(String infoId, String likeType) {
        compositeSubscription.add(httpManager.saveCollect(infoId, likeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise Praise) {
                        view.onArticleCollected(Praise);
                    }
                }));
    }

    /**
     * 加载资讯详情
     */
    public void loadInfoDetailSilently(String articleId) {
        // Uses readArticle, a different endpoint from loadInfoDetail, with the two-argument
        // HttpCallback and false. The result goes to showInfoDetailSilently.
        compositeSubscription.add(httpManager.readArticle(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<InfoDetail>(this, false) {
                    @Override
                    public void onSuccess(InfoDetail infoDetail) {
                        view.showInfoDetailSilently(infoDetail);
                    }
                }));
    }

    /**
     * 删除评论
     */
    public void deleteComment(String id) {
        // Takes only the comment id, and hands the DeleteCommentBack response to onCommentDeleted
        // as is.
        compositeSubscription.add(httpManager.deleteComment(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<DeleteCommentBack>(this) {
                    @Override
                    public void onSuccess(DeleteCommentBack response) {
                        view.onCommentDeleted(response);
                    }
                }));
    }
}
