/*
 * Callbacks that BranchDetailPresenter invokes on the main thread, one for each request outcome,
 * each receiving the parsed server result.
 */
package com.platform.info.ui.branch;

import com.platform.info.base.IView;
import com.platform.info.entity.Comment;
import com.platform.info.entity.DeleteCommentBack;
import com.platform.info.entity.FixedComment;
import com.platform.info.entity.InfoDetail;
import com.platform.info.entity.Praise;

public interface BranchDetailView extends IView {

    void showComment(Comment comment);

    /**
     * cancelPraise calls this on success, while addPraise reports through showPraiseResult
     * instead.
     */
    void showPraiseAdded(Praise result);

    void showPraiseRemoved(Praise result);

    void showPraiseResult(Praise result);

    void showCollectResult(Praise result);

    void showDetail(InfoDetail detail);

    void showResult(Object result);

    void showDeleteResult(DeleteCommentBack deleteResult);

    void showFixedComment(FixedComment result);

    /**
     * Has no payload. It is called after likeComment succeeds.
     */
    void onActionDone();
}
