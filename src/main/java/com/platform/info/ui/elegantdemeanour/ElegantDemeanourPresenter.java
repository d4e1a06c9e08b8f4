package com.platform.info.ui.elegantdemeanour;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.ActivityRegister;
import com.platform.info.entity.Dictionaries;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the elegant-demeanour categories and the members' pieces of a category.
 */
public class ElegantDemeanourPresenter extends BasePresenter<ElegantDemeanourView> {
    /**
     * First type of the 金税风华 articles, as the search tabs send it.
     */
    private static final String FIRST_TYPE = "5";

    ElegantDemeanourPresenter(ElegantDemeanourView view) {
        super(view);
    }

    public void loadDictionaries() {
        compositeSubscription.add(httpManager.getArticleTypeDictionaries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Dictionaries>(this) {
                    @Override
                    public void onSuccess(Dictionaries dictionaries) {
                        view.showDictionaries(dictionaries);
                    }
                }));
    }

    /**
     * pageNum starts at "1"; typeId is the chosen category, null for all of them.
     */
    public void loadArticles(String pageNum, String typeId) {
        compositeSubscription.add(httpManager.getActivityArticleList(pageNum, null, typeId, FIRST_TYPE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ActivityRegister>(this) {
                    @Override
                    public void onSuccess(ActivityRegister activityRegister) {
                        view.showArticles(activityRegister);
                    }
                }));
    }
}
