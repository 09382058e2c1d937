/*
 * Stand-in for SmartRefreshLayout 1.x: the states the layout passes to its header and footer.
 * Only the states this stand-in goes through.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
