/*
 * Loads the level dictionaries and member lists over HTTP with RxJava and hands each successful
 * result to the view. Work runs on the io scheduler and results arrive on the Android main thread,
 * so the view can touch widgets directly. Each subscription is added to compositeSubscription, and
 * errors go to HttpCallback instead of the view.
 */
package com.platform.info.ui.addressbook;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.Dictionaries;
import com.platform.info.entity.MemberInfoList;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressBookPresenter extends BasePresenter<AddressBookView> {

    AddressBookPresenter(AddressBookView view) {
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
     * name is the search text, or null for the unfiltered list that
     * AddressBookActivity.loadMembers asks for.
     */
    public void loadMemberInfo(String id ,String name) {
        compositeSubscription.add(httpManager.getMemberInfoList(id, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<MemberInfoList>(this) {
                    @Override
                    public void onSuccess(MemberInfoList memberInfoList) {
                        view.showMemberInfo(memberInfoList);
                    }
                }));
    }
}
