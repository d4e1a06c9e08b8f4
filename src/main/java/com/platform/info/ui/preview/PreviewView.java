/*
 * Callback the preview screen implements to receive a fetched record.
 */
package com.platform.info.ui.preview;

import com.platform.info.base.IView;
import com.platform.info.entity.TransactionDetails;

public interface PreviewView extends IView {

    void showDetails(TransactionDetails details);
}
