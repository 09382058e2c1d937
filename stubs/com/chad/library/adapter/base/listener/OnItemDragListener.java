/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): told when a row of a
 * BaseItemDraggableAdapter starts being dragged, moves past another row (positions in the list,
 * after the data has moved), and is dropped.
 */
package com.chad.library.adapter.base.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
