/*
 * Callbacks that LivePlayPresenter calls on the main thread to deliver course details and chat
 * results.
 */
package com.platform.info.ui.agedcollege.liveplay;

import com.platform.info.base.IView;
import com.platform.info.entity.ChatBack;
import com.platform.info.entity.LivePlayInfo;

public interface LivePlayView extends IView{
    void showPlayInfo(LivePlayInfo livePlayInfo);

    void showChatMessages(ChatBack chatBack);
}
