/*
 * Stand-in for JPush (cn.jpush.android.api.JPushInterface), a push cloud service. Nothing is
 * registered anywhere: the badge number and the alias are kept here and can be read back,
 * isNotificationEnabled asks the system. A notification or message is handed to the app's
 * JPushMessageReceiver as a broadcast with one of the ACTION_* actions and EXTRA_* extras below.
 */
package cn.jpush.android.api;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public final class JPushInterface {

    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";

    /** Notification title, or custom message title. */
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    /** Notification text, or custom message body. */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    /** The extras JSON of a notification or custom message. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";

    private static volatile int badgeNumber;
    private static volatile String alias;

    private JPushInterface() {
    }

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
    }

    public static int getBadgeNumber() {
        return badgeNumber;
    }

    /** For the sign-in code: the alias deleteAlias later removes. */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static String getAlias() {
        return alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** 1 when the system lets this app post notifications, else 0. */
    public static int isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }
}
