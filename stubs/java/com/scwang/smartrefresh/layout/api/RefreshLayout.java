// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): the RefreshLayout interface that the
// refresh listeners receive, with the members the app calls on it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    /** Header height in dp; a pull past it triggers a refresh. */
    RefreshLayout setHeaderHeight(float dp);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Ends a running refresh: the header shows that it is done and slides back. */
    RefreshLayout finishRefresh();

    /** Ends a running load: the footer shows that it is done and slides back. */
    RefreshLayout finishLoadMore();

    /** Opens the header and calls the refresh listener, as a pull would. */
    boolean autoRefresh();
}
