/*
 * Callbacks the presenter invokes on the main thread after a successful request: fixed comments
 * loaded, comments loaded, like or collect toggled, and a fixed comment posted.
 */
package com.platform.info.ui.agedcollege.linkdetail;

import com.platform.info.base.IView;
import com.platform.info.entity.Comment;
import com.platform.info.entity.FixedComment;
import com.platform.info.entity.Praise;

public interface LinkDetailView extends IView {

    void onFixedCommentsLoaded(FixedComment comment);

    void onCommentLoaded(Comment bean);

    void onPraiseChanged(Praise bean);

    void onCollectChanged(Praise bean);

    void addCommentCount(Praise bean);

}
