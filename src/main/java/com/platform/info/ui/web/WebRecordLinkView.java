/*
 * Callbacks that the comment and praise presenter calls on the main thread, one per request, each
 * receiving that request's parsed response.
 */
package com.platform.info.ui.web;

import com.platform.info.base.IView;
import com.platform.info.entity.Comment;
import com.platform.info.entity.FixedComment;
import com.platform.info.entity.Praise;

public interface WebRecordLinkView extends IView {
    void showComment(Comment comment);
    void showFixedComment(FixedComment fixedComment);
    void showLikeResult(Praise praise);
    void showCommentPosted(Praise praise);
    void showCollectResult(Praise praise);

}
