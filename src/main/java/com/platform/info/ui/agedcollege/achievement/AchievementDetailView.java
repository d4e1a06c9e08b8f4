/*
 * Lists the callbacks AchievementDetailPresenter calls on success, one per request. Each receives
 * the parsed reply except onCommentLiked, which receives nothing.
 */
package com.platform.info.ui.agedcollege.achievement;

import com.platform.info.base.IView;
import com.platform.info.entity.AchievementDetailBean;
import com.platform.info.entity.Comment;
import com.platform.info.entity.DeleteCommentBack;
import com.platform.info.entity.FixedComment;
import com.platform.info.entity.Praise;

/**
 * Success callbacks the presenter invokes. onCommentPosted takes Object because postComment passes a
 * Praise to it.
 */
public interface AchievementDetailView extends IView {
    /**
     * Takes no argument because likeComment discards its reply.
     */
    void onCommentLiked();

    void showLikeState(Praise bean);

    void showCollectState(Praise bean);

    void showDetail(AchievementDetailBean bean);

    void showComments(Comment bean);

    void showFixedComments(FixedComment bean);

    void onCommentDeleted(DeleteCommentBack back);

    void onCommentPosted(Object bean);
}
