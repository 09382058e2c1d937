/*
 * Stand-in for RongCloud Push's RongPushClient: keeps the push config and the event listener and
 * clears the app's notifications. A message that reaches the phone while its IM client is not
 * connected (server.ImCloud's offline push) shows as a notification. The phone's push channel is
 * the setting "rong.push" (a system property, a PushType name; RONG when unset): tapping a RONG
 * notification opens the app's activity for rong:// links with the conversation in its "options"
 * extra; a vendor channel's tap is a PushMessageReceiver.ACTION_CLICKED broadcast to the app.
 */
package io.rong.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;
import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static PushConfig pushConfig;
    private static PushEventListener pushEventListener;

    /** Forgets config and listener (RongIM.init with a new application). */
    public static void reset() {
        pushConfig = null;
        pushEventListener = null;
    }

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }

    public static PushConfig getPushConfig() {
        return pushConfig;
    }

    public static void setPushEventListener(PushEventListener listener) {
        pushEventListener = listener;
    }

    public static PushEventListener getPushEventListener() {
        return pushEventListener;
    }

    public static void clearAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /** An offline message for the phone's user: the listener hears of it and its notification shows. */
    public static void arrive(Context context, Message message) {
        PushType type = PushType.valueOf(System.getProperty("rong.push", "RONG"));
        String content = message.getContent() instanceof TextMessage ? ((TextMessage) message.getContent()).getContent() : "";
        PushNotificationMessage push = new PushNotificationMessage(message.getConversationType(), message.getTargetId(), content);
        if (pushEventListener != null && pushEventListener.preNotificationMessageArrived(context, type, push)) {
            return;
        }
        String pkg = context.getPackageName();
        String conversationType = message.getConversationType().getName();
        PendingIntent tap;
        if (type == PushType.RONG) {
            Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + pkg + "/conversation/" + conversationType
                    + "?targetId=" + message.getTargetId())).setPackage(pkg).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                JSONObject rc = new JSONObject().put("conversationType", String.valueOf(message.getConversationType().getValue()))
                        .put("targetId", message.getTargetId());
                open.putExtra("options", new JSONObject().put("rc", rc).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            ResolveInfo activity = context.getPackageManager().resolveActivity(open, 0);
            if (activity != null) {
                open.setComponent(new ComponentName(pkg, activity.activityInfo.name));
            }
            tap = PendingIntent.getActivity(context, message.getMessageId(), open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            Intent clicked = new Intent(PushMessageReceiver.ACTION_CLICKED).setPackage(pkg).putExtra("pushType", type.name())
                    .putExtra("conversationType", conversationType).putExtra("targetId", message.getTargetId())
                    .putExtra("pushContent", content);
            tap = PendingIntent.getBroadcast(context, message.getMessageId(), clicked,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("rong_push", "rong_push", NotificationManager.IMPORTANCE_HIGH));
        }
        manager.notify("rong_push", message.getMessageId(), new Notification.Builder(context, "rong_push")
                .setSmallIcon(context.getApplicationInfo().icon).setContentTitle(message.getTargetId()).setContentText(content)
                .setContentIntent(tap).setAutoCancel(true).build());
        if (pushEventListener != null) {
            pushEventListener.afterNotificationMessageArrived(context, type, push);
        }
    }
}
