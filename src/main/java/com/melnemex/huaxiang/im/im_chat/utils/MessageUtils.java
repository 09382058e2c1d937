/*
 * Two checks on a chat RecyclerView: whether scrolling has reached the end of the content, and
 * whether the first item is showing while the list is still.
 */
package com.melnemex.huaxiang.im.im_chat.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description：聊天工具类
 * 判断是否滑动到底部
 */

public class MessageUtils {

    /**
     * 判断是否滑动到底部
     * @param recyclerView
     * @return
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }

        // When the visible height plus the distance scrolled reaches the total content height,
        // nothing is left below; for example, 800 + 1200 >= 2000 is true, while 800 + 1100 >= 2000
        // is false.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断第一个子项是否可见且列表处于静止状态
     *
     * @param recyclerView
     * @return true:有可见子项、第一个子项可见且未滑动,否则false
     */
    public static boolean isVisBottom(RecyclerView recyclerView) {
        // Unlike isSlideToBottom, there is no null guard here, and the cast throws
        // ClassCastException unless the list uses a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //屏幕中第一个可见子项的position
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        //屏幕中可见子项的个数
        int childCount = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int itemCount = layoutManager.getItemCount();
        //RecyclerView的滑动状态
        int state = recyclerView.getScrollState();
        if (childCount > 0 && firstVisibleItemPosition == 0 && state == RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        } else {
            return false;
        }
    }

}
