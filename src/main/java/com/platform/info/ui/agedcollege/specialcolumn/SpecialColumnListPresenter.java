/*
 * Sends the column screen's network requests and hands each successful response to one callback on
 * SpecialColumnListView. Every method follows the same chain: the httpManager call runs on the io
 * scheduler, its result is delivered on the Android main thread, and the subscription is added to
 * the compositeSubscription held by BasePresenter. Only onSuccess is overridden, so failures are
 * left to HttpCallback, which receives this presenter. No state is kept between calls; the
 * activity passes the column id and type each time.
 */
package com.platform.info.ui.agedcollege.specialcolumn;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.Comment;
import com.platform.info.entity.DeleteCommentBack;
import com.platform.info.entity.FixedComment;
import com.platform.info.entity.Praise;
import com.platform.info.entity.RecordClassListBean;
import com.platform.info.entity.enums.NewModuleTypeEnum;
import com.platform.info.entity.other.PlayBackListBean;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpecialColumnListPresenter extends BasePresenter<SpecialColumnListView> {

    /**
     * Package-private, so only classes in this package, such as the activity, can create it.
     */
    SpecialColumnListPresenter(SpecialColumnListView view) {
        super(view);
    }

    /**
     * Success is reported through onCommentPosted, which the activity uses to reload comments.
     */
    public void postComment(String columnId,String content,String columnType) {
        // The Praise body is passed to onCommentPosted as a plain Object.
        compositeSubscription.add(httpManager.postLiveComment(columnId,content,columnType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise praise) {
                        view.onCommentPosted(praise);
                    }
                })
        );
    }

    /**
     * Chooses the endpoint by columnType: REPLAY answers through showPlayBackList and RECORD
     * through showRecordList. Any other type, including "", sends nothing, and no callback
     * follows.
     */
    public void loadColumn(String columnId, String columnType) {
        if (NewModuleTypeEnum.REPLAY.getName().equals(columnType)){
            compositeSubscription.add(httpManager.getPlaybackDetail(columnId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpCallback<PlayBackListBean>(this) {
                        @Override
                        public void onSuccess(PlayBackListBean playBackList) {
                            view.showPlayBackList(playBackList);
                        }
                    })
            );
        } else if (NewModuleTypeEnum.RECORD.getName().equals(columnType)){
            compositeSubscription.add(httpManager.getRecordClassDetail(columnId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpCallback<RecordClassListBean>(this) {
                        @Override
                        public void onSuccess(RecordClassListBean recordList) {
                            //获取专栏数据
                            view.showRecordList(recordList);
                        }
                    })
            );
        }

    }

    /**
     * Success calls onCommentLiked, which the activity uses to reload comments. The Praise body is not
     * passed on.
     */
    public void likeComment(String id,String state) {
        // A state of "0" unlikes and "1" likes; the activity picks it in onMessageEvent from the
        // comment's current arg1.
        compositeSubscription.add(httpManager.likeComment(id, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise praise) {
                        view.onCommentLiked();
                    }
                })
        );
    }

    /**
     * toLoadPage is a page number given as a string. The activity always passes "1", and
     * showComment replaces its list with whatever arrives.
     */
    public void loadCommentList(String id, String toLoadPage) {
        compositeSubscription.add(httpManager.getCommentList(id, toLoadPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Comment>(this) {
                    @Override
                    public void onSuccess(Comment comment) {
                        view.showComment(comment);
                    }
                })
        );
    }

    /**
     * On success the view receives the new comment count in DeleteCommentBack and reloads the
     * first comment page itself.
     */
    public void deleteComment(String deleteID) {
        compositeSubscription.add(httpManager.deleteComment(deleteID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<DeleteCommentBack>(this) {
                    @Override
                    public void onSuccess(DeleteCommentBack deleteCommentBack) {
                        view.showDeleteComment(deleteCommentBack);
                    }
                })
        );
    }

    /**
     * Fetches the preset comment texts; showFixedComment opens a picker, and the chosen preset is
     * sent through postComment.
     */
    public void loadFixedComments() {
        compositeSubscription.add(httpManager.getFixedComments()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FixedComment>(this) {
                    @Override
                    public void onSuccess(FixedComment fixedComment) {
                        view.showFixedComment(fixedComment);
                    }
                })
        );
    }

    /**
     * The response goes to showCollectResult, but the activity shows its own collectState there.
     */
    public void collectColumn(String id,String state,String columnType) {
        // state is the value the activity has already flipped: "1" to collect and "0" to remove.
        compositeSubscription.add(httpManager.collectClass(id,state,columnType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise collect) {
                        view.showCollectResult(collect);
                    }
                })
        );
    }

    /**
     * The response goes to showLikeResult, which reads the like count from it.
     */
    public void likeColumn(String id,String state,String columnType) {
        // state is the like value the activity has already flipped: "1" to like and "0" to unlike.
        compositeSubscription.add(httpManager.likeClass(id,state,columnType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise praise) {
                        view.showLikeResult(praise);
                    }
                })
        );
    }
}
