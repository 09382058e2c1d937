/*
 * Stand-in for DragFloatActionButton (com.barnettwong.dragfloatactionbuttonlibrary): an image
 * button, declared in layouts, that the user can drag around inside its parent. A touch that moves
 * less than the touch slop is a click (if the view is clickable); a drag moves the view and is not
 * a click. Leaves out snapping to the nearest edge on release.
 */
package com.barnettwong.dragfloatactionbuttonlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

public class DragFloatActionButton extends ImageView {

    private final int mTouchSlop;
    private float mLastX;
    private float mLastY;
    private boolean mDragged;

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                mDragged = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mLastX;
                float dy = event.getRawY() - mLastY;
                if (!mDragged && Math.hypot(dx, dy) < mTouchSlop) {
                    return true;
                }
                mDragged = true;
                setPressed(false);
                moveBy(dx, dy);
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!mDragged && isClickable()) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the view by (dx, dy), keeping it inside its parent. */
    private void moveBy(float dx, float dy) {
        float x = getX() + dx;
        float y = getY() + dy;
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}
