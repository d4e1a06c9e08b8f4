package com.platform.info.ui.agedcollege.videoplay;

import com.platform.info.base.IView;
import com.platform.info.entity.Comment;
import com.platform.info.entity.FixedComment;
import com.platform.info.entity.Praise;
import com.platform.info.entity.RecordClassListBean;
import com.platform.info.entity.other.PlayBackListBean;

/**
 * VideoPlayPresenter calls each method from one request's success callback. showCommentPosted,
 * showLikeResult and showCollectResult share Praise, so they differ only by method.
 */
public interface VideoPlayView extends IView {
    //显示评论
    void showComment(Comment comment);

    //显示固显评论
    void showFixedComment(FixedComment result);

    //显示评论发表成功
    void showCommentPosted(Praise result);

    //显示录播列表
    public void showRecordList(RecordClassListBean recordClassList);

    //显示回放列表
    void showPlayBackList(PlayBackListBean playBackList);

    //显示学习进度保存结果
    void onStudyProgressSaved(String result);

    //显示点赞结果
    void showLikeResult(Praise result);

    //显示收藏结果
    void showCollectResult(Praise result);
}
