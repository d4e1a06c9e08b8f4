package com.platform.info.ui.activities;

import com.platform.info.base.IView;
import com.platform.info.entity.MyArticle;

/**
 * Callback of ActivitiesPresenter: the member's activities.
 */
public interface ActivitiesView extends IView {
    void showActivities(MyArticle myArticle);
}
