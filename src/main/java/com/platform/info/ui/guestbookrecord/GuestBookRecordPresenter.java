/*
 * Issues the two network calls of the records screen: fetching one page of leave messages and
 * deleting one by id, each on the IO scheduler with results delivered on the main thread. A page
 * goes to onRecordsLoaded, and a successful deletion triggers resetAndReload, so the screen
 * refetches from page 1.
 */
package com.platform.info.ui.guestbookrecord;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.leaveMessage;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GuestBookRecordPresenter extends BasePresenter<GuestBookRecordView> {

  GuestBookRecordPresenter(GuestBookRecordView view) {
    super(view);
  }

  /**
   * page is the page number as a string, counted from 1, e.g. "2".
   */
  public void loadRecords(String page) {
    compositeSubscription.add(httpManager.getLeaveMessages(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpCallback<leaveMessage>(this) {
              @Override
              public void onSuccess(leaveMessage page) {
                view.onRecordsLoaded(page);
              }
            }));
  }

  /**
   * The response body is ignored; only success matters.
   */
  public void deleteRecord(String id) {
    compositeSubscription.add(httpManager.deleteLeaveMessage(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpCallback<Object>(this) {
              @Override
              public void onSuccess(Object object) {
                view.resetAndReload();
              }
            }));
  }
}
