/*
 * Callbacks CollectionPresenter makes on the main thread, carrying either the loaded list or the
 * index of a removed row.
 */
package com.platform.info.ui.collection;

import com.platform.info.base.IView;
import com.platform.info.entity.ActivityRegister;

public interface CollectionView extends IView {

    void onListLoaded(ActivityRegister result);

    void onItemRemoved(int position);
}
