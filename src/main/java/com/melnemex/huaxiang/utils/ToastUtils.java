/*
 * Shows toasts built by Toast.makeText with the given text and a short or long duration. The
 * centred variants share showCenter, which moves the toast to the middle of the screen with no
 * offset before showing it.
 */
package com.melnemex.huaxiang.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short and long toasts, at the default place or centred on the screen.
 */
public class ToastUtils {

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showShortToastCenter(Context context, String text) {
        showCenter(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLongToastCenter(Context context, String text) {
        showCenter(context, text, Toast.LENGTH_LONG);
    }

    private static void showCenter(Context context, String text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        // The gravity is set before show, since the position is taken when the toast is shown.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
