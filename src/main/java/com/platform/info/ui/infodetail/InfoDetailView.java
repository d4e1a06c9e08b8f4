/*
 * Callbacks that InfoDetailPresenter invokes from its onSuccess handlers after
 * observeOn(AndroidSchedulers.mainThread()), one method per kind of result.
 */
package com.platform.info.ui.infodetail;

import com.platform.info.base.IView;
import com.platform.info.entity.Comment;
import com.platform.info.entity.DeleteCommentBack;
import com.platform.info.entity.FixedComment;
import com.platform.info.entity.InfoDetail;
import com.platform.info.entity.Praise;

public interface InfoDetailView extends IView {
    void showInfoDetail(InfoDetail infoDetail);

    void showFixedComment(FixedComment comments);

    void onLikeToggled(Praise Praise);

    void onSignUpChanged(Praise Praise);

    void onInfoFavorited(Praise Praise);

    void onInfoLiked(Praise Praise);

    void showComments(Comment comment);

    /**
     * Called by both postComment and postWorksComment in the presenter.
     */
    void onCommentPosted(Praise Praise);

    void onShareSaved(Object o);

    /**
     * Takes no argument, because likeComment discards the Praise it receives before calling this.
     */
    void onCommentLiked();

    void onArticleCollected(Praise Praise);

    /**
     * Three methods receive an InfoDetail: showInfoDetail from getArticleDetail,
     * showRefreshedInfoDetail from markWorksRead, and this one from readArticle.
     */
    void showInfoDetailSilently(InfoDetail infoDetail);

    void showRefreshedInfoDetail(InfoDetail infoDetail);

    void onCommentDeleted(DeleteCommentBack response);
}
