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
        subscriptions.a(httpManager.loadInfoDetail(articleId)
                .d(Schedulers.f())
                .a(AndroidSchedulers.b())
                .a(new HttpCallback<InfoDetail>(this) {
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
        subscriptions.a(httpManager.refreshInfoDetail(articleId)
                .d(Schedulers.f())
                .a(AndroidSchedulers.b())
                .a(new HttpCallback<InfoDetail>(this, false) {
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
        subscriptions.a(httpManager.loadFixedComment()
                .d(Schedulers.f())
                .a(AndroidSchedulers.b())
                .a(new HttpCallback<FixedComment>(this) {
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
        subscriptions.a(httpManager.toggleLike(commentId, likeType)
                .d(Schedulers.f())
                .a(AndroidSchedulers.b())
                .a(new HttpCallback<Praise>(this) {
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
        subscriptions.a(httpManager.collectInfo(infoId, collectType)
                .d(Schedulers.f())
                .a(AndroidSchedulers.b())
                .a(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise Praise) {
                        view.onInfoCollected(Praise);
                    }
                }));
    }

    public void favoriteInfo(String infoId, String favoriteType) {
        subscriptions.a(httpManager.favoriteInfo(infoId, favoriteType)
                .d(Schedulers.f())
                .a(AndroidSchedulers.b())
                .a(new HttpCallback<Praise>(this) {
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
        subscriptions.a(httpManager.addComment(articleId, message)
                .d(Schedulers.f())
                .a(AndroidSchedulers.b())
                .a(new HttpCallback<Comment>(this) {
                    @Override
                    public void onSuccess(Comment comment) {
                        view.onCommentAdded(comment);
                    }
                }));
    }

    public void likeInfo(String infoId, String likeType) {
        subscriptions.a(httpManager.likeInfo(infoId, likeType)
                .d(Schedulers.f())
                .a(AndroidSchedulers.b())
                .a(new HttpCallback<Praise>(this) {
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
        subscriptions.a(httpManager.submitSignUp(commentId, signUpData)
                .d(Schedulers.f())
                .a(AndroidSchedulers.b())
                .a(new HttpCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // The response is passed on untyped, as Object.
                        view.onSignUpSuccess(o);
                    }
                }));
    }

    public void cancelPraise(String videoId, String type) {
        subscriptions.a(httpManager.cancelPraise(videoId, type)
                .d(Schedulers.f())
                .a(AndroidSchedulers.b())
                .a(new HttpCallback<Praise>(this) {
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
        subscriptions.a(httpManager.cancelSignUp(commentId, refuseData)
                .d(Schedulers.f())
                .a(AndroidSchedulers.b())
                .a(new HttpCallback<Praise>(this) {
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
        subscriptions.a(httpManager.addReply(commentId, floor, message)
                .d(Schedulers.f())
                .a(AndroidSchedulers.b())
                .a(new HttpCallback<Praise>(this) {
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
        subscriptions.a(httpManager.likeComment(infoId, likeType)
                .d(Schedulers.f())
                .a(AndroidSchedulers.b())
                .a(new HttpCallback<Praise>(this) {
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
        subscriptions.a(httpManager.loadInfoDetailSilently(articleId)
                .d(Schedulers.f())
                .a(AndroidSchedulers.b())
                .a(new HttpCallback<InfoDetail>(this, false) {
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
        subscriptions.a(httpManager.deleteComment(id)
                .d(Schedulers.f())
                .a(AndroidSchedulers.b())
                .a(new HttpCallback<DeleteCommentBack>(this) {
                    @Override
                    public void onSuccess(DeleteCommentBack response) {
                        view.onCommentDeleted(response);
                    }
                }));
    }
}
