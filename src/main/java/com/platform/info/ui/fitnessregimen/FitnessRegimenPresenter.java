/*
 * Fetches one article by id with getHealthyServiceDetail, running the request on the IO scheduler
 * and delivering the result on the main thread. On success it hands the MyArticle page to the
 * view's onArticleLoaded.
 */
package com.platform.info.ui.fitnessregimen;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.MyArticle;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FitnessRegimenPresenter extends BasePresenter<FitnessRegimenView> {

  FitnessRegimenPresenter(FitnessRegimenView view) {
    super(view);
  }

  /**
   * 获取文章数据
   */
  public void loadArticle(String id) {
    // The subscription joins compositeSubscription, so it can be cancelled with the presenter's
    // other requests.
    compositeSubscription.add(httpManager.getHealthyServiceDetail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpCallback<MyArticle>(this) {
              @Override
              public void onSuccess(MyArticle data) {
                view.onArticleLoaded(data);
              }
            })
    );
  }

}
