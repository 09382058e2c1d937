/*
 * Stand-in for HappyBubble (com.xujiaji.happybubble): a dialog that shows the added content view
 * inside a BubbleLayout next to the clicked view (below, above, right or left of it, fixed or
 * chosen by Auto.AROUND), shifted by the offsets and, with calBar, by the status bar. No dim
 * behind it; touching outside cancels it unless setThroughEvent says otherwise. It holds its window
 * (a plain Dialog) rather than being one, because show() returns the bubble dialog to its callers.
 */
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BubbleDialog {

    /** Where the bubble sits relative to the clicked view. */
    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private View mContentView;
    private View mClickedView;
    private BubbleLayout mBubbleLayout;
    private boolean mCalBar;
    private int mOffsetX;
    private int mOffsetY;
    private Position mPosition = Position.BOTTOM;
    private Auto mAuto;
    private boolean mThroughOutside;
    private final Dialog mDialog;

    public BubbleDialog(Context context) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    private Context getContext() {
        return mDialog.getContext();
    }

    public BubbleDialog addContentView(View view) {
        mContentView = view;
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        mClickedView = view;
        return this;
    }

    public BubbleDialog setBubbleLayout(BubbleLayout bubbleLayout) {
        mBubbleLayout = bubbleLayout;
        return this;
    }

    /** Whether the status bar height is taken off the on-screen position of the clicked view. */
    public BubbleDialog calBar(boolean calBar) {
        mCalBar = calBar;
        return this;
    }

    public BubbleDialog setOffsetX(int offsetX) {
        mOffsetX = offsetX;
        return this;
    }

    public BubbleDialog setOffsetY(int offsetY) {
        mOffsetY = offsetY;
        return this;
    }

    public BubbleDialog setPosition(Position position) {
        mPosition = position;
        mAuto = null;
        return this;
    }

    public BubbleDialog autoPosition(Auto auto) {
        mAuto = auto;
        return this;
    }

    /**
     * throughOutside: touches outside the bubble go to the window behind it;
     * cancelOnTouchOutside: a touch outside closes the bubble.
     */
    public BubbleDialog setThroughEvent(boolean throughOutside, boolean cancelOnTouchOutside) {
        mThroughOutside = throughOutside;
        mDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return this;
    }

    public BubbleDialog show() {
        if (mBubbleLayout == null) {
            mBubbleLayout = new BubbleLayout(getContext());
        }
        if (mContentView != null && mContentView.getParent() != mBubbleLayout) {
            if (mContentView.getParent() != null) {
                ((ViewGroup) mContentView.getParent()).removeView(mContentView);
            }
            mBubbleLayout.removeAllViews();
            mBubbleLayout.addView(mContentView);
        }
        if (mBubbleLayout.getParent() == null) {
            mDialog.setContentView(mBubbleLayout);
        }
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (mThroughOutside) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (mClickedView != null) {
            params.gravity = Gravity.TOP | Gravity.LEFT;
            place(params);
        }
        window.setAttributes(params);
        mDialog.show();
        return this;
    }

    /** Puts the bubble on the chosen side of the clicked view, kept on screen. */
    private void place(WindowManager.LayoutParams params) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int[] location = new int[2];
        mClickedView.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + mClickedView.getWidth();
        int bottom = top + mClickedView.getHeight();

        measureBubble(dm);
        int w = mBubbleLayout.getMeasuredWidth();
        int h = mBubbleLayout.getMeasuredHeight();
        Position position = mPosition;
        if (mAuto == Auto.AROUND) {
            if (dm.heightPixels - bottom >= h) {
                position = Position.BOTTOM;
            } else if (top >= h) {
                position = Position.TOP;
            } else if (dm.widthPixels - right >= w) {
                position = Position.RIGHT;
            } else if (left >= w) {
                position = Position.LEFT;
            } else {
                position = top > dm.heightPixels - bottom ? Position.TOP : Position.BOTTOM;
            }
        }
        mBubbleLayout.setPosition(position);
        measureBubble(dm);
        w = mBubbleLayout.getMeasuredWidth();
        h = mBubbleLayout.getMeasuredHeight();

        int x;
        int y;
        switch (position) {
            case TOP:
                x = (left + right - w) / 2;
                y = top - h;
                break;
            case LEFT:
                x = left - w;
                y = (top + bottom - h) / 2;
                break;
            case RIGHT:
                x = right;
                y = (top + bottom - h) / 2;
                break;
            default:
                x = (left + right - w) / 2;
                y = bottom;
                break;
        }
        x += mOffsetX;
        y += mOffsetY;
        if (mCalBar) {
            Rect frame = new Rect();
            mClickedView.getWindowVisibleDisplayFrame(frame);
            y -= frame.top;
        }
        params.x = Math.max(0, Math.min(x, dm.widthPixels - w));
        params.y = Math.max(0, y);
    }

    private void measureBubble(DisplayMetrics dm) {
        mBubbleLayout.measure(
                View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
    }
}
