/*
 * Sends the apply screen's network requests and reports successful results to ApplyView. Each
 * public method takes a call from the inherited httpManager, subscribes on the io scheduler,
 * observes on the Android main thread and adds the subscription to the inherited
 * compositeSubscription. Each subscriber is an HttpCallback built with this presenter and
 * overrides only onSuccess, which forwards to exactly one view method.
 */
package com.platform.info.ui.apply;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.ArticleType;
import com.platform.info.entity.OnlineApplyBean;
import com.platform.info.entity.OnlineDeal;
import com.platform.info.entity.TransactionDetails;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplyPresenter extends BasePresenter<ApplyView> {

    ApplyPresenter(ApplyView applyView) {
        super(applyView);
    }


    /**
     * Submits the whole OnlineApplyBean; the returned OnlineDeal is not used, and the view is only
     * told that the submission succeeded.
     */
    public void submitOnlineApply(OnlineApplyBean bean) {
        compositeSubscription.add(httpManager.submitApplication(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<OnlineDeal>(this) {
                    @Override
                    public void onSuccess(OnlineDeal entity) {
                        ((ApplyView) ApplyPresenter.this.view).showApplySuccess();
                    }
                }));

    }

    /**
     * Hands the ArticleType response to the view unchanged.
     */
    public void loadArticleTypes() {
        compositeSubscription.add(httpManager.getArticleTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ArticleType>(this) {
                    @Override
                    public void onSuccess(ArticleType entity) {
                        ((ApplyView) ApplyPresenter.this.view).showArticleTypes(entity);
                    }
                }));

    }

    /**
     * The nine strings go to modifyNoteApply in the same order; since all are String, swapping two
     * arguments would compile yet send wrong data. On success only showSubmitSuccess is called and
     * the OnlineDeal is ignored.
     */
    public void submitApplyForm(String userName, String userCellphone, String articleId, String applyTypeId, String venuesCode, String venuesName, String videos, String articleDate, String applyInfo) {
        compositeSubscription.add(httpManager.modifyNoteApply(userName, userCellphone, articleId, applyTypeId, venuesCode, venuesName, videos, articleDate, applyInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<OnlineDeal>(this) {
                    @Override
                    public void onSuccess(OnlineDeal entity) {
                        ((ApplyView) ApplyPresenter.this.view).showSubmitSuccess();
                    }
                }));

    }

    /**
     * Fetches one application by type id and code and hands the TransactionDetails to the view.
     */
    public void loadTransactionDetails(String applyTypeId, String applyCode) {
        compositeSubscription.add(httpManager.getNoteApplyDetail(applyTypeId, applyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<TransactionDetails>(this) {
                    @Override
                    public void onSuccess(TransactionDetails entity) {
                        ((ApplyView) ApplyPresenter.this.view).showTransactionDetails(entity);
                    }
                }));

    }
}
