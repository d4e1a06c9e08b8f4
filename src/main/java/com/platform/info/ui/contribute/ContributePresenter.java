/*
 * Sends a post through httpManager.saveElegantArticle, running the request on an io thread and
 * delivering the result on the main thread. The raw response goes to the view's showSubmitResult,
 * which parses it.
 */
package com.platform.info.ui.contribute;

import com.platform.info.base.BasePresenter;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContributePresenter extends BasePresenter<ContributeView> {
    ContributePresenter(ContributeView view) {
        super(view);
    }


    /**
     * Sends a contribution. photoAppend may be null for text-only posts, and isAnonymous is "1" or "0" as
     * built by the activity.
     */
    public void submitContribute(String typeId, String title, String content, String photoAppend, String isAnonymous) {
        // The subscription is kept in the inherited compositeSubscription rather than being
        // dropped.
        compositeSubscription.add(httpManager.saveElegantArticle(typeId, title, content, photoAppend, isAnonymous)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object challenge) {
                        // The response is passed on unparsed; ContributeActivity reads its state
                        // field.
                        view.showSubmitResult(challenge);
                    }
                }));
    }
}
