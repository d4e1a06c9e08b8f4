/*
 * Callbacks ApplyPresenter invokes on the main thread after a request succeeds, one for each of
 * its request methods.
 */
package com.platform.info.ui.apply;

import com.platform.info.base.IView;
import com.platform.info.entity.ArticleType;
import com.platform.info.entity.TransactionDetails;

public interface ApplyView extends IView {
    void showApplySuccess();

    void showArticleTypes(ArticleType entity);

    void showSubmitSuccess();

    void showTransactionDetails(TransactionDetails entity);
}
