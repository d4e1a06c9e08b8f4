/*
 * Loads the article-type dictionaries on the io scheduler and passes them to
 * AgedCollegeView.showDictionaries on the main thread, keeping the subscription in the inherited
 * compositeSubscription; the request matches HomePresenter.loadDictionaries.
 */
package com.platform.info.ui.home.fragment;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.Dictionaries;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AgedCollegePresenter extends BasePresenter<AgedCollegeView>{

    /**
     * Package-private; the given view receives the result.
     */
    AgedCollegePresenter(AgedCollegeView view) {
        super(view);
    }

    public void loadDictionaries() {
        compositeSubscription.add(httpManager.getArticleTypeDictionaries().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Dictionaries>(this) {
                    @Override
                    public void onSuccess(Dictionaries dictionaries) {
                        view.showDictionaries(dictionaries);
                    }
                }));
    }
}
