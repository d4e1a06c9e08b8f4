/*
 * View contract for the comment-detail screen, adding nothing beyond IView.
 */
package com.platform.info.ui.commentdetail;

import com.platform.info.base.IView;

public interface CommentDetailView extends IView {
}
