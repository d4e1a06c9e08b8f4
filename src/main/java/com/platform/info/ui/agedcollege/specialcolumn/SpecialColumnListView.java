package com.platform.info.ui.agedcollege.specialcolumn;

import com.platform.info.base.IView;
import com.platform.info.entity.Comment;
import com.platform.info.entity.DeleteCommentBack;
import com.platform.info.entity.FixedComment;
import com.platform.info.entity.Praise;
import com.platform.info.entity.RecordClassListBean;
import com.platform.info.entity.other.PlayBackListBean;

/**
 * Screen contract for the special column list. showError takes any Object, so implementations must
 * handle whatever failure value they are given.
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

    //请求失败
    void showError(Object e);

    //点赞成功
    void showPraise(Praise result);

    //取消点赞成功
    void showUnpraise(Praise result);

    //显示空布局
    void showEmpty();
}
