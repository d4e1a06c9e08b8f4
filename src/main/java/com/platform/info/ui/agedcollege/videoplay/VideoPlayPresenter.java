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

/**
 * Sends the video page's requests and passes each success result to the matching VideoPlayView
 * method.
 */
public class VideoPlayPresenter extends BasePresenter<VideoPlayView> {

    /**
     * Package-private, so only classes in this package can create it.
     */
    VideoPlayPresenter(VideoPlayView view) {
        super(view);
    }

    //发送评论
    public void sendComment(String classId, String content) {
        // Every request below is added the same way. Only the api call, the result type and the
        // view method differ.
        compositeSubscription.add(httpManager.getCommentList(classId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Comment>(this) {
                    @Override
                    public void onSuccess(Comment comment) {
                        view.showComment(comment);
                    }
                }));
    }

    //点赞评论
    public void praiseComment(String userId, String classId, String comment_id) {
        compositeSubscription.add(httpManager.postLiveComment(userId, classId, comment_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise result) {
                        view.showPraise(result);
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


    //取消点赞评论
    public void unpraiseComment(String userId, String classId, String comment_id) {
        compositeSubscription.add(httpManager.praiseRecord(userId, classId, comment_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise result) {
                        view.showUnpraise(result);
                    }
                }));
    }

    //点赞直播\录播
    public void likeComment(String classId, String userId, String comment_id) {
        // The argument order here is classId, userId, comment_id, unlike praiseComment's userId,
        // classId, comment_id. All are Strings, so a swapped call still compiles.
        compositeSubscription.add(httpManager.praiseLive(classId, userId, comment_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise result) {
                        view.showLike(result);
                    }
                }));
    }

    //获取节目的场次列表
    public void loadClassList(String collegeId, String type) {
        // type is compared with equals against the enum's name, so a null type simply matches
        // neither branch. Any type other than REPLAY or RECORD sends no request and calls no view
        // method.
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
                            view.showRecordList(result);
                        }
                    }));
        }
    }

    //删除评论
    public void deleteComment(String classId, String userId, String comment_id) {
        // This takes the same argument order as likeComment, classId before userId.
        compositeSubscription.add(httpManager.updateStudyProgress(classId, userId, comment_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<String>(this,false) {
                    @Override
                    public void onSuccess(String result) {
                        view.showDeleteResult(result);
                    }
                }));
    }
}
