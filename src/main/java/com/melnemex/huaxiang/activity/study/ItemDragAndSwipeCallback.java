/*
 * Adapts `ItemTouchHelper` drag and swipe callbacks to a `BaseItemDraggableAdapter`, forwarding
 * start, move, swipe and end events to the adapter. The four adapter-created view types never
 * move. Rows whose id in `mList` is "1" or "2" can neither be moved nor be a drop target. Item
 * view tags record whether a drag or swipe began, so `clearView` can report the matching end event
 * exactly once.
 */
package com.melnemex.huaxiang.activity.study;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.study.bean.ThinkTankTypeBean;

import java.util.ArrayList;

public class ItemDragAndSwipeCallback extends ItemTouchHelper.Callback {
    /**
     * Indexed by adapter position, so it must line up one-to-one with the rows that
     * `ItemTouchHelper` sees.
     */
    private ArrayList<ThinkTankTypeBean.DataBean.RecordsBean> mList;
    private BaseItemDraggableAdapter mAdapter;
    private float mMoveThreshold = 0.1f;
    private float mSwipeThreshold = 0.7f;
    /**
     * Dragging is allowed in all four directions. Swiping is allowed only toward the end edge.
     */
    private int mDragMoveFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    private int mSwipeMoveFlags = ItemTouchHelper.END;

    public ItemDragAndSwipeCallback(BaseItemDraggableAdapter adapter, ArrayList<ThinkTankTypeBean.DataBean.RecordsBean> mList) {
        this.mAdapter = adapter;
        this.mList = mList;
    }

    /**
     * 是否是由Adapter创建的view（header、loading、footer、empty）
     *
     * @param viewHolder
     * @return
     */
    private boolean isViewCreateByAdapter(RecyclerView.ViewHolder viewHolder) {
        // The four fixed type values are treated as adapter-created rows and excluded from every
        // gesture.
        int itemViewType = viewHolder.getItemViewType();
        if (itemViewType == 273 || itemViewType == 546
                || itemViewType == 819 || itemViewType == 1365) {
            return true;
        }
        return false;
    }

    /**
     * 拖拽或滑动结束时清理状态
     *
     * @param recyclerView
     * @param viewHolder
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        //如果是header、footer则忽略
        if (isViewCreateByAdapter(viewHolder)) {
            return;
        }
        //进入拖拽已经ACTION_UP时的状态
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support) != null && (boolean) viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support)) {
            mAdapter.onItemDragEnd(viewHolder);
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, false);
        }
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support) != null && (boolean) viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support)) {
            mAdapter.onItemSwipeClear(viewHolder);
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, false);
        }


    }

    /**
     * 通过给定的viewHolder获取移动阈值，移动阈值是设定后，在onMove到达这个阈值之前都不会移动，到达或超过这个阈值后就移动。<br>
     * 大于1表示永远不可以被拖动<br>
     * 默认是0.1<br>
     *
     * @param viewHolder
     * @return
     */
    @Override
    public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        // Returns the same value for every row. Setters change it for all rows.
        return mMoveThreshold;
    }

    public void setMoveThreshold(float moveThreshold) {
        mMoveThreshold = moveThreshold;
    }

    public void setDragMoveFlags(int dragMoveFlags) {
        mDragMoveFlags = dragMoveFlags;
    }

    public void setSwipeMoveFlags(int swipeMoveFlags) {
        mSwipeMoveFlags = swipeMoveFlags;
    }

    /**
     * 获取View 可以移动的方向
     *
     * @param recyclerView
     * @param viewHolder
     * @return
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //如果是header、footer则忽略
        if (isViewCreateByAdapter(viewHolder)) {
            //让它不能上下移动，不能左右滚动
            return makeMovementFlags(0, 0);
        }
        // Locked rows get no flags, so `ItemTouchHelper` never starts a drag or swipe on them.
        if (mList.get(viewHolder.getAdapterPosition()).getId().equals("1") || mList.get(viewHolder.getAdapterPosition()).getId().equals("2")) {
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(mDragMoveFlags, mSwipeMoveFlags);
    }

    /**
     * 通过给定的viewHolder获取滑动阈值，<br>
     * 滑动阈值是设定后，在onSwiped到达这个阈值之前都不会滑动，到达或超过这个阈值后就滑动。
     * 大于1表示永远不可以滑动<p>
     * 默认是0.7
     *
     * @param viewHolder
     * @return
     */
    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return mSwipeThreshold;
    }

    /**
     * 设置一个滑动的阈值.<br>
     *
     * @param swipeThreshold
     */
    public void setSwipeThreshold(float swipeThreshold) {
        mSwipeThreshold = swipeThreshold;
    }

    /**
     * 永远return false，不使用系统的长按拖拽
     */
    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press drag off, dragging starts only when code calls `startDrag` on the
        // `ItemTouchHelper`.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swipe availability follows the adapter's own switch, not `mSwipeMoveFlags` alone.
        return mAdapter.isItemSwipeEnable();
    }

    /**
     * 当用户拖拽Item的时候会回调此方法
     *
     * @param recyclerView
     * @param viewHolder
     * @param target
     * @return
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Both the dragged row and the row under it are checked. Returning false for a locked
        // target keeps locked rows from being displaced.
        if (mList.get(viewHolder.getAdapterPosition()).getId().equals("1") || mList.get(viewHolder.getAdapterPosition()).getId().equals("2")) {
            return false;
        }
        if (mList.get(target.getAdapterPosition()).getId().equals("1") || mList.get(target.getAdapterPosition()).getId().equals("2")) {
            return false;
        }
        return true;
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        // Called only after `onMove` returned true. The adapter does the actual reordering of its
        // data.
        mAdapter.onItemDragMoving(viewHolder, target);

    }

    /**
     * 当Item被滑动删除掉的时候，会回调此方法
     *
     * @param viewHolder
     * @param direction
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        //如果是header、footer则忽略
        if (isViewCreateByAdapter(viewHolder)) {
            return;
        }
        // The adapter handles the swiped row.
        mAdapter.onItemSwiped(viewHolder);
    }

    /**
     * recyclerView在滑动时回调
     *
     * @param c                 canvas绘制的
     * @param recyclerView
     * @param viewHolder
     * @param dX                x轴的偏移量
     * @param dY                y轴的偏移量
     * @param actionState       点击的状态
     * @param isCurrentlyActive
     */
    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        //如果是header、footer则忽略
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (!isViewCreateByAdapter(viewHolder)) {
                View view = viewHolder.itemView;
                //左右滑动的时候动画
                c.save();
                // Clips the canvas to the strip uncovered by the swipe and moves the origin to it.
                // For example, with left 0 and dX 120 the clip is 0 to 120. With right 1080 and dX
                // -120 the clip and origin start at 960. `save` and `restore` keep this from
                // affecting other drawing.
                if (dX > 0) {
                    c.clipRect(view.getLeft(), view.getTop(), view.getLeft() + dX, view.getBottom());
                    c.translate(view.getLeft(), view.getTop());
                } else {
                    c.clipRect(view.getRight() + dX, view.getTop(), view.getRight(), view.getBottom());
                    c.translate(view.getRight() + dX, view.getTop());
                }
                mAdapter.onItemSwiping(c, viewHolder, dX, dY, isCurrentlyActive);
                c.restore();
            }
        }

    }
    /**
     * 如果要在拖动或者滑动时做操作，需要使用此方法
     *
     * @param viewHolder
     * @param actionState
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Tags are set before `super` runs. `clearView` reads them later to pair each start with
        // its end callback.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && !isViewCreateByAdapter(viewHolder)) {
            mAdapter.onItemDragStart(viewHolder);
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, true);
        } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && !isViewCreateByAdapter(viewHolder)) {
            mAdapter.onItemSwipeStart(viewHolder);
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, true);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }


}
