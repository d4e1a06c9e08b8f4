/*
 * Issues the search screen's two requests, the hot-search list and a paged keyword search. Each
 * runs on the io scheduler and delivers its result on the main thread to SearchView.
 */
package com.platform.info.ui.search;

import com.platform.info.base.BasePresenter;
import com.platform.info.entity.HotSearchData;
import com.platform.info.entity.SearchResult;
import com.platform.info.http.HttpCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchPresenter extends BasePresenter<SearchView> {
    SearchPresenter(SearchView view) {
        super(view);
    }

    public void loadHotSearch() {
        compositeSubscription.add(httpManager.getHotSearchList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<HotSearchData>(this) {

                    @Override
                    public void onSuccess(HotSearchData data) {
                        // Passes on only the list of maps from the response; SearchActivity reads
                        // each map's "name".
                        view.showHotSearch(data.getList());
                    }
                })

        );
    }

    /**
     * page counts from 1, as searchFirstPage and the tab-change message send it; category is a
     * code such as "0" for 综合.
     */
    public void search(final int page, final String keyword, final String category) {
        compositeSubscription.add(httpManager.globalSearch(page, keyword, category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<SearchResult>(this, false) {

                    @Override
                    public void onSuccess(SearchResult result) {
                        // Stamps the result with the category it was requested for, so showResult
                        // can tell a "0" answer from a tab's answer even when several requests are
                        // in flight.
                        result.setFirstType(category);
                        view.showResult(result);
                    }
                })

        );
    }
}
