/*
 * Stand-in for SmartRefreshLayout 1.x: the refresh layout interface handed to the listeners.
 * Holds the calls the app makes on its refresh layouts; setters return nothing (no chaining).
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {
    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    void setEnableLoadMoreWhenContentNotFull(boolean enabled);

    void setNoMoreData(boolean noMoreData);

    /** Starts a refresh and calls the refresh listener; false if refresh is off or something runs. */
    boolean autoRefresh();

    void finishRefresh();

    void finishLoadMore();

    void finishLoadMoreWithNoMoreData();
}
