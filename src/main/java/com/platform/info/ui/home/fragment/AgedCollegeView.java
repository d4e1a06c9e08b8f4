/*
 * Receives the article-type dictionaries loaded by AgedCollegePresenter.
 */
package com.platform.info.ui.home.fragment;

import com.platform.info.base.IView;
import com.platform.info.entity.Dictionaries;

public interface AgedCollegeView extends IView {
    void showDictionaries(Dictionaries dictionaries);
}
