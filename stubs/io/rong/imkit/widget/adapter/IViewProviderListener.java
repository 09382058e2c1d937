/*
 * Stand-in for RongCloud IMKit's IViewProviderListener: how a message provider tells the
 * conversation screen about clicks on an item (the screen opens its message menu on a long click).
 */
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
    int LONG_CLICK = 2;
    /** A tap on a message while the list is selecting (UiMessage.isEdit()). */
    int CHECKBOX_CLICK = 3;

    void onViewClick(int clickType, T data);

    boolean onViewLongClick(int clickType, T data);
}
