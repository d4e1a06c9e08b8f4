package com.platform.info.ui.agedcollege.specialcolumn;

import com.platform.info.base.IView;
import com.platform.info.entity.Comment;
import com.platform.info.entity.DeleteCommentBack;
import com.platform.info.entity.FixedComment;
import com.platform.info.entity.Praise;
import com.platform.info.entity.RecordClassListBean;
import com.platform.info.entity.other.PlayBackListBean;

/**
 * Screen contract for the special column list. onCommentPosted takes any Object, so implementations must
 * handle whatever value they are given.
 */
public interface SpecialColumnListView extends IView{
    //显示评论
    void showComment(Comment comment);

    //显示删除评论
    void showDeleteComment(DeleteCommentBack result);

    //显示固显评论
    void showFixedComment(FixedComment result);

    //显示录播列表
    void showRecordList(RecordClassListBean recordClassList);

    //显示回放列表
    void showPlayBackList(PlayBackListBean playBackList);

    //评论发表成功
    void onCommentPosted(Object result);

    //收藏成功
    void showCollectResult(Praise result);

    //点赞成功
    void showLikeResult(Praise result);

    //评论点赞成功
    void onCommentLiked();
}
