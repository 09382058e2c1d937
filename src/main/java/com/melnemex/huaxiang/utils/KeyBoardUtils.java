/*
 * Opens and closes the soft keyboard through the system's InputMethodManager, fetched anew from
 * the given context on every call. Closing works from any view of the window, because hiding needs
 * only that view's window token.
 */
package com.melnemex.huaxiang.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens and closes the soft keyboard.
 */
public class KeyBoardUtils {

    public static void openKeybord(EditText editText, Context context) {
        // Focus comes first, because the input method shows only for the view that has the focus.
        editText.requestFocus();
        manager(context).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKeybord(EditText editText, Context context) {
        closeKeybordView(editText, context);
    }

    public static void closeKeybordView(View view, Context context) {
        manager(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Closes the keyboard of whichever view of the activity has the focus.
     */
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to close from, so nothing is done.
        if (focus != null) {
            closeKeybordView(focus, activity);
        }
    }

    private static InputMethodManager manager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
