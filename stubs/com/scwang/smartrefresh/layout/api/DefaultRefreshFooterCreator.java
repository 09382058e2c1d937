/*
 * Stand-in for SmartRefreshLayout 1.x: builds the footer of every refresh layout made after it is
 * set with SmartRefreshLayout.setDefaultRefreshFooterCreator.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
