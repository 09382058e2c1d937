package com.melnemex.huaxiang.im.im_chat.utils;

import android.view.View;
import android.view.ViewTreeObserver;

import com.melnemex.huaxiang.MyApplication;

public class DpUtil {

    /**
     * Density is read once when the class loads, so MyApplication.mMyApplication must already be
     * set.
     */
    private static float scale = MyApplication.mMyApplication.getResources().getDisplayMetrics().density;

    public static int dp2px(int dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 10 dp gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 精确获取view的宽高
     */
    public static void getViewWidth(View view, OnViewListener viewListener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the callback runs for one layout pass only; a null listener is
                // ignored.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (viewListener != null) {
                    viewListener.onView(view.getWidth(), view.getHeight());
                }
            }
        });
    }

    public interface OnViewListener {
        void onView(int w, int h);
    }
}
