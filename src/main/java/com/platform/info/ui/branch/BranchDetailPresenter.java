/*
 * Turns each action on a detail screen into one HTTP call through httpManager. The request runs on
 * the io scheduler, and the result is delivered on the Android main thread to a matching
 * BranchDetailView method. Every subscription goes into the inherited compositeSubscription, and
 * each HttpCallback is built with this presenter. Some methods share an endpoint and differ only
 * in the argument and in which view method they call: addPraise and cancelPraise both use
 * likeArticle, and collectPraise and removePraise both use saveCollect. Only onSuccess is
 * overridden, so every other outcome is left to HttpCallback.
 */
package com.platform.info.ui.branch;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.Comment;
import com.platform.info.entity.DeleteCommentBack;
import com.platform.info.entity.FixedComment;
import com.platform.info.entity.InfoDetail;
import com.platform.info.entity.Praise;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BranchDetailPresenter extends BasePresenter<BranchDetailView> {

    /**
     * The constructor is package-private, so only classes in this package can create the
     * presenter; the view passed to BasePresenter is what the callbacks address as view.
     */
    BranchDetailPresenter(BranchDetailView view) {
        super(view);
    }

    /**
     * Fetches the comments for an item id of the given type and hands the Comment result to
     * showComment.
     */
    public void loadComment(String id, String type) {
        compositeSubscription.add(
                httpManager.getCommentList(id, type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpCallback<Comment>(this) {
                            @Override
                            public void onSuccess(Comment result) {
                                view.showComment(result);
                            }
                        })
        );
    }

    public void addPraise(String id, String type) {
        compositeSubscription.add(
                httpManager.likeArticle(id, type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpCallback<Praise>(this) {
                            @Override
                            public void onSuccess(Praise result) {
                                // The result reaches showPraiseResult, which is a different
                                // callback from the one cancelPraise uses, although both methods
                                // call likeArticle.
                                view.showPraiseResult(result);

                            }
                        })
        );
    }

    /**
     * Loads the full item by id and passes the InfoDetail to showDetail.
     */
    public void loadDetail(String id) {
        compositeSubscription.add(
                httpManager.getArticleDetail(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpCallback<InfoDetail>(this) {
                            @Override
                            public void onSuccess(InfoDetail result) {
                                view.showDetail(result);
                            }
                        })
        );
    }

    /**
     * Sends the same praise request as addPraise; type tells the server to take the praise back.
     */
    public void cancelPraise(String id, String type) {
        compositeSubscription.add(
                httpManager.likeArticle(id, type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpCallback<Praise>(this) {
                            @Override
                            public void onSuccess(Praise result) {
                                // Success is reported through showPraiseAdded, so a view tells
                                // this path apart from addPraise by which callback fires, not by
                                // the payload type.
                                view.showPraiseAdded(result);

                            }
                        })
        );
    }

    /**
     * state is passed through to likeComment unchanged; the Praise result is not forwarded.
     */
    public void likeComment(String id, String state) {
        compositeSubscription.add(
                httpManager.likeComment(id, state)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpCallback<Praise>(this) {
                            @Override
                            public void onSuccess(Praise result) {
                                view.onActionDone();

                            }
                        })
        );
    }

    /**
     * The argument order differs: this method takes type first, but saveShare receives objectid
     * first.
     */
    public void submitAction(String type, String objectid) {
        compositeSubscription.add(
                httpManager.saveShare(objectid, type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpCallback<Object>(this) {
                            @Override
                            public void onSuccess(Object result) {
                                view.showResult(result);

                            }
                        })
        );
    }

    /**
     * Records a collect for id with the given type and reports the Praise through
     * showCollectResult.
     */
    public void collectPraise(String id, String type) {
        compositeSubscription.add(
                httpManager.saveCollect(id, type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpCallback<Praise>(this) {
                            @Override
                            public void onSuccess(Praise result) {
                                view.showCollectResult(result);
                            }
                        })
        );
    }

    /**
     * This is the same saveCollect call as collectPraise; only the caller's type argument differs,
     * and success is routed to showPraiseRemoved.
     */
    public void removePraise(String id, String type) {
        compositeSubscription.add(
                httpManager.saveCollect(id, type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpCallback<Praise>(this) {
                            @Override
                            public void onSuccess(Praise result) {
                                view.showPraiseRemoved(result);
                            }
                        })
        );
    }

    /**
     * Deletes the comment with this id and hands the server's DeleteCommentBack to
     * showDeleteResult.
     */
    public void deleteComment(String id) {
        compositeSubscription.add(
                httpManager.deleteComment(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpCallback<DeleteCommentBack>(this) {
                            @Override
                            public void onSuccess(DeleteCommentBack result) {
                                view.showDeleteResult(result);
                            }
                        })
        );
    }

    /**
     * Takes no arguments; it fetches the fixed comment set and passes it to showFixedComment.
     */
    public void loadFixedComment() {
        compositeSubscription.add(
                httpManager.getFixedComments()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpCallback<FixedComment>(this) {
                            @Override
                            public void onSuccess(FixedComment result) {
                                view.showFixedComment(result);
                            }
                        })
        );
    }

}
