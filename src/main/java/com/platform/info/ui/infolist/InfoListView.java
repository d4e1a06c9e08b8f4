/*
 * Callbacks through which the presenter hands dictionary and paged-list replies back to the list
 * screen.
 */
package com.platform.info.ui.infolist;

import com.platform.info.base.IView;
import com.platform.info.entity.ActivityRegister;
import com.platform.info.entity.Dictionaries;

public interface InfoListView extends IView {
    void showActivities(ActivityRegister activityRegister);
    void showBranches(ActivityRegister activityRegister);
    void showDictionaries(Dictionaries dictionaries);
}
