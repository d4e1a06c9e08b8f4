/*
 * Callback through which the presenter delivers a loaded article page.
 */
package com.platform.info.ui.fitnessregimen;

import com.platform.info.base.IView;
import com.platform.info.entity.MyArticle;

public interface FitnessRegimenView extends IView {
  void onArticleLoaded(MyArticle pageInfo);
}
