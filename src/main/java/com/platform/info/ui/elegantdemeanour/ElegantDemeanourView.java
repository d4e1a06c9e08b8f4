package com.platform.info.ui.elegantdemeanour;

import com.platform.info.base.IView;
import com.platform.info.entity.ActivityRegister;
import com.platform.info.entity.Dictionaries;

/**
 * Callbacks of ElegantDemeanourPresenter: the categories, then the pieces of one category.
 */
public interface ElegantDemeanourView extends IView {
    void showDictionaries(Dictionaries dictionaries);

    void showArticles(ActivityRegister activityRegister);
}
