package com.melnemex.huaxiang.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.melnemex.huaxiang.R;

/**
 * String checks and small text helpers shared by the screens.
 */
public class StringUtil {

    /**
     * Two taps closer together than this count as one.
     */
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isSpace(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * True when this tap may go ahead, that is when the last accepted tap was at least
     * MIN_CLICK_DELAY_TIME ago; false for a repeat tap inside that time.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * The text with every whitespace character removed; null stays null.
     */
    public static String removeSpace(String s) {
        return s == null ? null : s.replaceAll("\\s", "");
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * A decimal number without trailing zeros, and without the point when nothing follows it:
     * "12.50" gives "12.5", "3.0" gives "3".
     */
    public static String subZeroAndDot(String s) {
        if (s != null && s.indexOf('.') > 0) {
            s = s.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return s;
    }

    /**
     * The text with every occurrence of the keyword in the app's blue; the text as it is when the
     * keyword is blank.
     */
    public static CharSequence getHighLightText(Context context, String text, String keyword) {
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        if (isSpace(keyword)) {
            return span;
        }
        int color = context.getResources().getColor(R.color.colorBlue_1784FF);
        for (int at = text.indexOf(keyword); at >= 0; at = text.indexOf(keyword, at + keyword.length())) {
            span.setSpan(new ForegroundColorSpan(color), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
