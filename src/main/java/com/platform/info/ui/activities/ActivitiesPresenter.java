package com.platform.info.ui.activities;

import com.blankj.utilcode.util.GsonUtils;
import com.platform.info.base.BasePresenter;
import com.platform.info.entity.ActivityRegister;
import com.platform.info.entity.MyArticle;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the activities the member signed up for.
 */
public class ActivitiesPresenter extends BasePresenter<ActivitiesView> {

    ActivitiesPresenter(ActivitiesView view) {
        super(view);
    }

    /**
     * common/myArticleList of type "3" (sign-ups; "1" is the collection, "2" the contributions).
     * The rows are read again as MyArticle, the entity ActivitiesAdapter shows.
     */
    public void loadActivities() {
        compositeSubscription.add(httpManager.getMyArticleList("3", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ActivityRegister>(this) {
                    @Override
                    public void onSuccess(ActivityRegister activityRegister) {
                        view.showActivities(GsonUtils.fromJson(GsonUtils.toJson(activityRegister), MyArticle.class));
                    }
                }));
    }
}
