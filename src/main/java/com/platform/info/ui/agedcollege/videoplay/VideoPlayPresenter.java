/*
 * Issues the video screen's network requests and hands each successful response to VideoPlayView.
 * Every public method builds one request from httpManager, subscribes on RxJava's io scheduler,
 * observes on the Android main thread, and adds the subscription to compositeSubscription; both
 * httpManager and compositeSubscription come from BasePresenter. HttpCallback is given the
 * presenter and calls the overridden onSuccess, so view methods run on the main thread. Nothing
 * here reacts to failure; that is left to HttpCallback.
 */
package com.platform.info.ui.agedcollege.videoplay;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.Comment;
import com.platform.info.entity.FixedComment;
import com.platform.info.entity.Praise;
import com.platform.info.entity.RecordClassListBean;
import com.platform.info.entity.enums.NewModuleTypeEnum;
import com.platform.info.entity.other.PlayBackListBean;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoPlayPresenter extends BasePresenter<VideoPlayView> {

    /**
     * Package-private, so only code in the videoplay package can create the presenter. The view is
     * handed to BasePresenter, and each success callback then uses the view field.
     */
    VideoPlayPresenter(VideoPlayView view) {
        super(view);
    }

    //加载评论列表
    public void loadComments(String videoId, String pageNo) {
        // pageNo is passed through unchanged as a String. The presenter keeps no page counter, so
        // the caller must track which page to request next.
        compositeSubscription.add(httpManager.getCommentList(videoId, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Comment>(this) {
                    @Override
                    public void onSuccess(Comment comment) {
                        // Runs on the main thread because of observeOn, so the view may update
                        // widgets directly.
                        view.showComment(comment);
                    }
                }));
    }

    //发表评论
    public void postComment(String userId, String classId, String comment_id) {
        compositeSubscription.add(httpManager.postLiveComment(userId, classId, comment_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise result) {
                        // The posted-comment response is read as Praise, the same type as the like
                        // and collect results, and goes only to showCommentPosted.
                        view.showCommentPosted(result);
                    }
                }));
    }

    //加载固显评论
    public void loadFixedComment() {
        compositeSubscription.add(httpManager.getFixedComments()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FixedComment>(this) {
                    @Override
                    public void onSuccess(FixedComment result) {
                        view.showFixedComment(result);
                    }
                }));
    }


    //点赞回放\录播
    public void likeClass(String userId, String classId, String comment_id) {
        compositeSubscription.add(httpManager.likeClass(userId, classId, comment_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise result) {
                        // The like result is forwarded as is. Any checkbox or count update is up
                        // to the view.
                        view.showLikeResult(result);
                    }
                }));
    }

    //收藏回放\录播
    public void collectClass(String classId, String userId, String comment_id) {
        // The argument order here is classId, userId, comment_id, unlike postComment's userId,
        // classId, comment_id. All are Strings, so a swapped call still compiles.
        compositeSubscription.add(httpManager.collectClass(classId, userId, comment_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise result) {
                        // The collect result is forwarded as is, separately from the like result,
                        // even though both are Praise.
                        view.showCollectResult(result);
                    }
                }));
    }

    //获取节目的场次列表
    public void loadClassList(String collegeId, String type) {
        // type is compared with the enum names. REPLAY loads playback details, RECORD loads
        // recorded class details, and any other value sends no request and never calls the view.
        if (NewModuleTypeEnum.REPLAY.getName().equals(type)) {
            compositeSubscription.add(httpManager.getPlaybackDetail(collegeId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpCallback<PlayBackListBean>(this) {
                        @Override
                        public void onSuccess(PlayBackListBean result) {
                            view.showPlayBackList(result);
                        }
                    }));
        } else if (NewModuleTypeEnum.RECORD.getName().equals(type)) {
            compositeSubscription.add(httpManager.getRecordClassDetail(collegeId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpCallback<RecordClassListBean>(this) {
                        @Override
                        public void onSuccess(RecordClassListBean result) {
                            // Recorded classes go to showRecordList, while the REPLAY branch above
                            // goes to showPlayBackList, so each list type reaches its own view
                            // method.
                            view.showRecordList(result);
                        }
                    }));
        }
    }

    //保存学习进度
    public void saveStudyProgress(String classId, String userId, String comment_id) {
        // This takes the same argument order as collectClass, classId before userId.
        compositeSubscription.add(httpManager.updateStudyProgress(classId, userId, comment_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<String>(this,false) {
                    // Unlike the other callbacks, this HttpCallback is built with false as a
                    // second argument. The response is a plain String passed unchanged to
                    // onStudyProgressSaved.
                    @Override
                    public void onSuccess(String result) {
                        view.onStudyProgressSaved(result);
                    }
                }));
    }
}
