/*
 * Base touch listener for dragging a floating window. Subclasses decide from touch events when to
 * move and call updatePosition, which writes absolute coordinates into the shared FloatBuilder and
 * asks the bound IFloatWindow to refresh. bindingFloatWindow must run first, because it stores the
 * window and attaches this listener to the builder's content view.
 */
package com.melnemex.huaxiang.floatwindow.draggable

import android.view.View
import com.melnemex.huaxiang.floatwindow.FloatBuilder
import com.melnemex.huaxiang.floatwindow.FloatWindow
import com.melnemex.huaxiang.floatwindow.IFloatWindow
import kotlin.math.abs

/**
 * 范例拖动实现
 * 可自行参照该类实现自定义的拖动效果
 */
abstract class BaseDraggable : View.OnTouchListener {

    private val floatBuilder: FloatBuilder by lazy { FloatWindow.init() }
    private var floatWindow: IFloatWindow? = null

    /**
     * 是否已经移动
     *
     * @param originalX float 按下的原始X值
     * @param originalY float 按下的原始Y值
     * @param currentX  float 移动时当前的X值
     * @param currentY  float 移动时当前的Y值
     * @return boolean true移动距离达到要求 false未达到
     */
    protected fun isBeyondTouchSlop(
        originalX: Float,
        originalY: Float,
        currentX: Float,
        currentY: Float
    ): Boolean {
        // A move counts only once either axis reaches 10 px: a shift of (4, 9) gives false, while
        // (12, 0) gives true.
        return !(abs(currentX - originalX) < 10 && abs(currentY - originalY) < 10)
    }

    /**
     * 更新位置
     *
     * @param deltaX Int X方向的新位置,为空时保持原值
     * @param deltaY Int Y方向的新位置,为空时保持原值
     *
     */
    protected fun updatePosition(deltaX: Int?, deltaY: Int?) {
        // A null argument keeps that axis at its current absolute value, so one axis can move on
        // its own.
        floatBuilder.setAbsoluteXY(
            deltaX ?: floatBuilder.absoluteXY.first, deltaY ?: floatBuilder.absoluteXY.second
        )
        // With no bound window, the builder still changes but nothing is redrawn.
        floatWindow?.notifyDataChange()
    }


    fun bindingFloatWindow(floatWindow: IFloatWindow) {
        this.floatWindow = floatWindow
        floatBuilder.contentView?.setOnTouchListener(this)
    }

}
