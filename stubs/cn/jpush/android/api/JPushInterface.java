/*
 * Stand-in for JPush (cn.jpush.android.api.JPushInterface), a push cloud service. Nothing is
 * registered anywhere: the badge number and the alias are kept here and can be read back,
 * isNotificationEnabled asks the system. A notification or message is handed to the app's
 * JPushMessageReceiver as a broadcast with one of the ACTION_* actions and EXTRA_* extras below.
 * A notification the push service sends (arrive) also shows in the system's list; tapping it opens
 * the activity the sender named, with the notification as JSON ("n_title", "n_content",
 * "n_extras"): in the extra "JMessageExtra", or as the intent's data when it came through a
 * vendor's channel.
 */
package cn.jpush.android.api;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationManagerCompat;

import org.json.JSONException;
import org.json.JSONObject;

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
    private static int lastId;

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

    /**
     * A notification for this phone (title, text, extras JSON): the app's receiver hears of it and
     * it shows; tapping it opens the activity named openActivity, the JSON as its data when
     * asData (a vendor channel), else in "JMessageExtra". Callable from any thread.
     */
    public static void arrive(final String title, final String content, final String extras, final String openActivity,
                              final boolean asData) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Context context = application();
                String pkg = context.getPackageName();
                int id = ++lastId;
                context.sendBroadcast(new Intent(ACTION_NOTIFICATION_RECEIVED).setPackage(pkg).putExtra(EXTRA_TITLE, title)
                        .putExtra(EXTRA_MESSAGE, content).putExtra(EXTRA_EXTRA, extras));
                String json;
                try {
                    json = new JSONObject().put("msg_id", String.valueOf(id)).put("n_title", title).put("n_content", content)
                            .put("n_extras", new JSONObject(extras == null ? "{}" : extras)).toString();
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
                Intent open = new Intent().setClassName(pkg, openActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (asData) {
                    open.setData(Uri.parse(json));
                } else {
                    open.putExtra("JMessageExtra", json);
                }
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= 26) {
                    manager.createNotificationChannel(new NotificationChannel("jpush", "jpush", NotificationManager.IMPORTANCE_HIGH));
                }
                manager.notify("jpush", id, new Notification.Builder(context, "jpush").setSmallIcon(context.getApplicationInfo().icon)
                        .setContentTitle(title).setContentText(content).setAutoCancel(true)
                        .setContentIntent(PendingIntent.getActivity(context, id, open,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build());
            }
        });
    }

    /** The running application (the push service runs in the app's process). */
    private static Context application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
