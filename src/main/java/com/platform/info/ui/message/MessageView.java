/*
 * Callbacks through which MessagePresenter hands each parsed response to the screen on the main
 * thread.
 */
package com.platform.info.ui.message;

import com.platform.info.base.IView;
import com.platform.info.entity.InfoDetail;
import com.platform.info.entity.Message;
import com.platform.info.entity.SystemMessage;

public interface MessageView extends IView {
    void showSystemMessages(SystemMessage systemMessage);

    void showMessages(Message message);

    void showDetail(InfoDetail infoDetail);
}
