package com.platform.info.ui.infodetail;

import com.platform.info.base.IView;
import com.platform.info.entity.Comment;
import com.platform.info.entity.DeleteCommentBack;
import com.platform.info.entity.FixedComment;
import com.platform.info.entity.InfoDetail;
import com.platform.info.entity.Praise;

/**
 * Success callbacks the presenter invokes, one for each request result.
 */
public interface InfoDetailView extends IView {
    void showInfoDetail(InfoDetail infoDetail);

    void showFixedComment(FixedComment comments);

    void onLikeToggled(Praise Praise);

    void onInfoCollected(Praise Praise);

    void onInfoFavorited(Praise Praise);

    void onInfoLiked(Praise Praise);

    void onCommentAdded(Comment comment);

    /**
     * Called by both cancelPraise and addReply in the presenter.
     */
    void onPraiseUpdated(Praise Praise);

    void onSignUpSuccess(Object o);

    /**
     * Takes no argument because the presenter drops the response.
     */
    void onCancelSignUpSuccess();

    void onCommentLiked(Praise Praise);

    void showInfoDetailSilently(InfoDetail infoDetail);

    void showRefreshedInfoDetail(InfoDetail infoDetail);

    void onCommentDeleted(DeleteCommentBack response);
}
