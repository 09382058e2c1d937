/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a BaseQuickAdapter whose rows
 * can be dragged to reorder the list. After enableDragItem, a long press on a row starts the drag
 * through the given ItemTouchHelper; the ItemTouchHelper.Callback (ItemDragAndSwipeCallback or the
 * caller's own) reports start, moves and drop here, and each move reorders the data. Swiping is
 * left out: no caller turns it on, so isItemSwipeEnable() is always false.
 */
package com.chad.library.adapter.base;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private ItemTouchHelper mItemTouchHelper;
    private OnItemDragListener mOnItemDragListener;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /** Rows start dragging through itemTouchHelper on a long press. */
    public void enableDragItem(ItemTouchHelper itemTouchHelper) {
        mItemTouchHelper = itemTouchHelper;
    }

    public void setOnItemDragListener(OnItemDragListener listener) {
        mOnItemDragListener = listener;
    }

    @Override
    boolean onItemLongPressed(K holder, View view) {
        if (mItemTouchHelper != null) {
            mItemTouchHelper.startDrag(holder);
            return true;
        }
        return super.onItemLongPressed(holder, view);
    }

    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemDragListener != null) {
            mOnItemDragListener.onItemDragStart(viewHolder, listPosition(viewHolder));
        }
    }

    /** Moves the dragged row's entry to the target row's place in the list. */
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = listPosition(source);
        int to = listPosition(target);
        if (from < 0 || to < 0 || from >= mData.size() || to >= mData.size()) {
            return;
        }
        mData.add(to, mData.remove(from));
        notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        if (mOnItemDragListener != null) {
            mOnItemDragListener.onItemDragMoving(source, from, target, to);
        }
    }

    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemDragListener != null) {
            mOnItemDragListener.onItemDragEnd(viewHolder, listPosition(viewHolder));
        }
    }

    public boolean isItemSwipeEnable() {
        return false;
    }

    /** Nothing to do: swiping is never on (see isItemSwipeEnable). */
    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder) {
    }

    /** Nothing to do: swiping is never on (see isItemSwipeEnable). */
    public void onItemSwipeClear(RecyclerView.ViewHolder viewHolder) {
    }

    /** Nothing to draw: swiping is never on (see isItemSwipeEnable). */
    public void onItemSwiping(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
    }

    /** A swiped-away row leaves the list. */
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder) {
        int position = listPosition(viewHolder);
        if (position >= 0 && position < mData.size()) {
            remove(position);
        }
    }

    private int listPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition() - getHeaderLayoutCount();
    }
}
