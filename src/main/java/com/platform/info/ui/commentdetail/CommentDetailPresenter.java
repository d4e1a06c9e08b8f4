/*
 * Presenter for the comment-detail screen; it only hands its view to BasePresenter.
 */
package com.platform.info.ui.commentdetail;

import com.platform.info.base.BasePresenter;

public class CommentDetailPresenter extends BasePresenter<CommentDetailView> {

    CommentDetailPresenter(CommentDetailView view) {
        super(view);
    }
}
