/*
 * Issues the collection screen's two network requests on the io scheduler and delivers the results
 * on the main thread to CollectionView, adding each subscription to the inherited
 * compositeSubscription.
 */
package com.platform.info.ui.collection;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.ActivityRegister;
import com.platform.info.entity.Praise;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectionPresenter extends BasePresenter<CollectionView> {

    CollectionPresenter(CollectionView view) {
        super(view);
    }

    /**
     * type and name are forwarded unchanged; CollectionActivity always sends "1" and an empty
     * name.
     */
    public void loadList(String type, String name) {
        compositeSubscription.add(httpManager.getMyArticleList(type, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ActivityRegister>(this) {
                    @Override
                    public void onSuccess(ActivityRegister result) {
                        view.onListLoaded(result);
                    }
                })
        );
    }

    /**
     * position is not sent to the server. The callback captures it so that the view can remove
     * that row after saveCollect succeeds.
     */
    public void removeCollect(String id, String state, int position) {
        compositeSubscription.add(httpManager.saveCollect(id, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Praise>(this) {
                    @Override
                    public void onSuccess(Praise result) {
                        view.onItemRemoved(position);
                    }
                })
        );
    }
}
