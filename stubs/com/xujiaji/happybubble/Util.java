/*
 * Stand-in for HappyBubble (com.xujiaji.happybubble): the status bar helper the app calls.
 */
package com.xujiaji.happybubble;

import android.app.Activity;
import android.graphics.Rect;

public class Util {

    /** Status bar height, read as the top of the activity window's visible frame. */
    public static int getStatusBarByTop(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }
}
