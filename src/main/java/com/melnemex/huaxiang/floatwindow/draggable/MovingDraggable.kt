/*
 * Drags the floating window with the finger. A press records where the finger landed inside the
 * view. Moves past the slop reposition the window so that point stays under the finger. The
 * release is consumed only if a drag happened, which leaves plain taps to the view.
 */
package com.melnemex.huaxiang.floatwindow.draggable

import android.view.MotionEvent
import android.view.View

/**
 * 范例移动拖动实现
 * 可自行参照该类实现自定义的拖动效果
 *
 */
class MovingDraggable : BaseDraggable() {
    /**
     * 按下时的X
     */
    private var downX: Float = 0.toFloat()

    /**
     * 按下时的Y
     */
    private var downY: Float = 0.toFloat()

    /**
     * 当前是否在移动
     */
    private var isMoving: Boolean = false

    /**
     * 实现触摸拖动实现原理
     * 1.ACTION_DOWN
     * 获取当前信息down时按下的X Y坐标
     * 重置当前移动值
     * 2.ACTION_MOVE
     * 判断当前是否需要进行移动
     * 获取当前信息move时的rawX rawY
     * 更新位置
     * 3.ACTION_UP
     * 判断并返回是否在移动和是否是点击事件
     *
     * @param v     View
     * @param event MotionEvent
     * @return boolean true 表示不传递给下层View false 传递给下层View
     *
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                isMoving = false
            }

            MotionEvent.ACTION_MOVE -> {
                // Small jitter is passed on, so a tap can still end as a click.
                if (!isMoving && !isBeyondTouchSlop(downX, downY, event.x, event.y)) {
                    return false
                }
                isMoving = true
                val currentX = event.rawX
                val currentY = event.rawY
                // Screen position minus the press offset inside the view gives the window's new
                // corner. For example, a press at x 30 with the finger now at raw x 200 puts the
                // window at x 170.
                updatePosition(
                    (currentX - downX).toInt(),
                    (currentY - downY).toInt()
                )
                return true
            }

            MotionEvent.ACTION_UP -> {
                return isMoving
            }
        }
        // ACTION_DOWN and other actions land here. A clickable view gets false so its own click
        // handling runs; otherwise the event is consumed.
        return v?.isClickable != true
    }
}
