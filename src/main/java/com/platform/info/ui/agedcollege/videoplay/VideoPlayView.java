package com.platform.info.ui.agedcollege.videoplay;

import com.platform.info.base.IView;
import com.platform.info.entity.Comment;
import com.platform.info.entity.FixedComment;
import com.platform.info.entity.Praise;
import com.platform.info.entity.RecordClassListBean;
import com.platform.info.entity.other.PlayBackListBean;

/**
 * VideoPlayPresenter calls each method from one request's success callback. showPraise,
 * showUnpraise and showLike share Praise, so they differ only by method.
 */
public interface VideoPlayView extends IView {
    //显示评论
    void showComment(Comment comment);

    //显示固显评论
    void showFixedComment(FixedComment result);

    //显示点赞成功
    void showPraise(Praise result);

    //显示录播列表
    public void showRecordList(RecordClassListBean recordClassList);

    //显示回放列表
    void showPlayBackList(PlayBackListBean playBackList);

    //显示删除评论结果
    void showDeleteResult(String result);

    //显示取消点赞
    void showUnpraise(Praise result);

    //显示点赞结果
    void showLike(Praise result);
}
