/*
 * Runs the list screen's three server requests on the io scheduler and delivers each reply on the
 * main thread. Every subscription is added to compositeSubscription, and HttpCallback hands only
 * successful results to the matching show method on the view.
 */
package com.platform.info.ui.infolist;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.ActivityRegister;
import com.platform.info.entity.Dictionaries;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InfoListPresenter extends BasePresenter<InfoListView> {

    InfoListPresenter(InfoListView view) {
        super(view);
    }

    /**
     * pageNum is a 1-based page as text, and searchKey is null when the search box is empty.
     * infoTypeId is the tab id and infoType is the category code.
     */
    public void loadActivities(String pageNum, String searchKey,String infoTypeId,String infoType) {
        compositeSubscription.add(httpManager.getActivityArticleList(pageNum, searchKey,infoTypeId, infoType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ActivityRegister>(this) {
                    @Override
                    public void onSuccess(ActivityRegister activityRegister) {
                        view.showActivities(activityRegister);
                    }
                })
        );
    }

    /**
     * Same arguments as loadActivities, but the reply goes to showBranches.
     */
    public void loadBranches(String pageNum, String searchKey,String infoTypeId,String infoType) {
        compositeSubscription.add(httpManager.getMemberTypeList(pageNum, searchKey, infoTypeId, infoType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ActivityRegister>(this) {
                    @Override
                    public void onSuccess(ActivityRegister activityRegister) {
                        view.showBranches(activityRegister);
                    }
                })
        );
    }


    /**
     * The reply feeds showDictionaries, which builds the tabs.
     */
    public void loadDictionaries() {
        compositeSubscription.add(httpManager.getArticleTypeDictionaries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Dictionaries>(this) {
                    @Override
                    public void onSuccess(Dictionaries dictionaries) {
                        view.showDictionaries(dictionaries);
                    }
                })
        );
    }
}
