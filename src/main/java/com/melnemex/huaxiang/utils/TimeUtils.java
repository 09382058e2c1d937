package com.melnemex.huaxiang.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions between millisecond times and date text, and the display of media durations.
 */
public class TimeUtils {

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timeInMillis));
    }

    public static String getCurrentTimeInString(SimpleDateFormat dateFormat) {
        return getTime(getCurrentTimeInLong(), dateFormat);
    }

    /**
     * The time as text in formatType, e.g. "MM-dd HH:mm". It declares ParseException like
     * stringToLong because the callers catch it around both.
     */
    public static String longToString(long currentTime, String formatType) throws ParseException {
        return new SimpleDateFormat(formatType, Locale.getDefault()).format(new Date(currentTime));
    }

    /**
     * Parses text written in formatType into milliseconds.
     */
    public static long stringToLong(String strTime, String formatType) throws ParseException {
        Date date = new SimpleDateFormat(formatType, Locale.getDefault()).parse(strTime);
        return date.getTime();
    }

    /**
     * A duration in seconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String getDateFormat(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int rest = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, rest);
        }
        return String.format(Locale.ROOT, "%02d:%02d", minutes, rest);
    }

    /**
     * The duration of a short video, in seconds, as shown on its cover.
     */
    public static String getSightDuration(int seconds) {
        return getDateFormat(seconds);
    }
}
