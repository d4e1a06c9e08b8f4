package com.platform.info.ui.feedback;

import com.platform.info.base.IView;

/**
 * description ：意见反馈页 view
 */

public interface FeedBackView extends IView {
    /**
     * 提交意见成功返回
     */
    void onSubmitSuccess();
}
