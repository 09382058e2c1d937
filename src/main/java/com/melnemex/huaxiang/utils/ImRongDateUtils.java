/*
 * The time line over chat messages: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" earlier
 * this year, else "yyyy-MM-dd HH:mm".
 */
package com.melnemex.huaxiang.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ImRongDateUtils {

    public static String getConversationFormatDate(long time, Context context) {
        Calendar sent = Calendar.getInstance();
        sent.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        String clock = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
        // This is checked before the year test so that a message from 31 December, read on 1
        // January, still shows as yesterday; yesterday then lies in the message's year.
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sent.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && sent.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + clock;
        }
        if (sent.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time)) + " " + clock;
        }
        // Both dates are in the same year here, so the day-of-year difference counts calendar
        // days: sent on day 40 and now on day 42 gives 2, and so the MM-dd form; a later day gives
        // a negative count and also that form.
        int days = now.get(Calendar.DAY_OF_YEAR) - sent.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return clock;
        }
        if (days == 1) {
            return "昨天 " + clock;
        }
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date(time)) + " " + clock;
    }
}
