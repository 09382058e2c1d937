/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): an entry of a
 * BaseMultiItemQuickAdapter, telling which row type (and so which layout) it is shown with.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
