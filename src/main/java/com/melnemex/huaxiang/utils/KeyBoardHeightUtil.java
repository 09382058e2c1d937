package com.melnemex.huaxiang.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.melnemex.huaxiang.utils.intetfaces.KeyBoardHeightChangeListener;

/**
 * Watches a window's root view and reports the soft keyboard's height whenever it changes: the
 * keyboard height is the part of the window below the visible frame. start() begins watching,
 * release() stops it.
 */
public class KeyBoardHeightUtil implements ViewTreeObserver.OnGlobalLayoutListener {

    private final Context mContext;
    private final View mRootView;
    private final KeyBoardHeightChangeListener mListener;
    private int mLastKeyBoardHeight = -1;
    private boolean mSoftInputShowed;

    public KeyBoardHeightUtil(Context context, View rootView, KeyBoardHeightChangeListener listener) {
        mContext = context;
        mRootView = rootView;
        mListener = listener;
    }

    public void start() {
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void release() {
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public boolean isSoftInputShowed() {
        return mSoftInputShowed;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mRootView.getWindowVisibleDisplayFrame(visible);
        int windowHeight = mRootView.getRootView().getHeight();
        int keyBoardHeight = Math.max(0, windowHeight - visible.bottom);
        // A small gap below the visible frame is the navigation bar, not a keyboard.
        if (keyBoardHeight < ScreenUtils.dp2px(mContext, 100)) {
            keyBoardHeight = 0;
        }
        mSoftInputShowed = keyBoardHeight > 0;
        if (keyBoardHeight != mLastKeyBoardHeight) {
            mLastKeyBoardHeight = keyBoardHeight;
            mListener.onKeyBoardHeightChanged(visible.height(), keyBoardHeight);
        }
    }
}
