/*
 * Callbacks the search screen implements to receive search results and the hot-search list.
 */
package com.platform.info.ui.search;

import com.platform.info.base.IView;
import com.platform.info.entity.SearchResult;

import java.util.List;
import java.util.Map;

public interface SearchView extends IView {
    void showResult(SearchResult result);

    void showHotSearch(List<Map<String, String>> list);
}
