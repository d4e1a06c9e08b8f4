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
     * Package-private, so only code in this package can create the presenter. The given view
     * receives every result.
     */
    InfoDetailPresenter(InfoDetailView view) {
        super(view);
    }

    /**
     * 加载资讯详情
     */
    public void loadInfoDetail(String articleId) {
        // Every request in this class follows one pattern. The call is added to subscriptions, and
        // on success the payload goes straight to one view method. Only the success path is
        // handled here.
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
        compositeSubscription.add(httpManager.markWorksRead(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<InfoDetail>(this, false) {
                    @Override
                    public void onSuccess(InfoDetail infoDetail) {
                        // Goes to showRefreshedInfoDetail rather than showInfoDetail, so the view
                        // can handle a refresh apart from a first load.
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
        compositeSubscription.add(httpManager.submitPraise(commentId, likeType)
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
     * 收藏资讯
     */
    public void collectInfo(String infoId, String collectType) {
        compositeSubscription.add(httpManager.signUp(infoId, collectType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise Praise) {
                        view.onInfoCollected(Praise);
                    }
                }));
    }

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
     *发布新的评论
     */
    public void addComment(String articleId, String message) {
        compositeSubscription.add(httpManager.getCommentList(articleId, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Comment>(this) {
                    @Override
                    public void onSuccess(Comment comment) {
                        view.onCommentAdded(comment);
                    }
                }));
    }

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
     * 提交报名
     */
    public void submitSignUp(String commentId, String signUpData) {
        compositeSubscription.add(httpManager.saveShare(commentId, signUpData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // The response is passed on untyped, as Object.
                        view.onSignUpSuccess(o);
                    }
                }));
    }

    public void cancelPraise(String videoId, String type) {
        compositeSubscription.add(httpManager.postComment(videoId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise Praise) {
                        // Reports through onPraiseUpdated, the same callback addReply uses, so the
                        // view cannot tell which request finished.
                        view.onPraiseUpdated(Praise);
                    }
                }));
    }

    /**
     * 取消报名
     */
    public void cancelSignUp(String commentId, String refuseData) {
        compositeSubscription.add(httpManager.likeComment(commentId, refuseData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise Praise) {
                        // The returned Praise is dropped. The view only learns that cancelling
                        // succeeded.
                        view.onCancelSignUpSuccess();
                    }
                }));
    }

    /**
     * 添加回复
     */
    public void addReply(String commentId, String floor, String message) {
        compositeSubscription.add(httpManager.postLiveComment(commentId, floor, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise Praise) {
                        // Shares onPraiseUpdated with cancelPraise.
                        view.onPraiseUpdated(Praise);
                    }
                }));
    }

    /**
     * 点赞评论
     */
    public void likeComment(String infoId, String likeType) {
        compositeSubscription.add(httpManager.saveCollect(infoId, likeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise Praise) {
                        view.onCommentLiked(Praise);
                    }
                }));
    }

    /**
     * 加载资讯详情
     */
    public void loadInfoDetailSilently(String articleId) {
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
