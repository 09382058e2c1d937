/*
 * Stand-in for RongCloud IMKit's notification manager: announces a received message unless the
 * NotificationConfig interceptor takes it or the conversation is set to do-not-disturb. With an
 * activity of the app started it only plays the sound / vibrates (per FeatureConfig); otherwise it
 * posts a system notification that opens the conversation.
 */
package io.rong.imkit.notification;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import io.rong.imkit.config.FeatureConfig;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongNotificationManager {
    private static final String CHANNEL = "rc_notification_id";
    private static int startedActivities;
    private static boolean counting;

    /** Stops counting for the old application (RongIM.init with a new application). */
    public static void reset() {
        counting = false;
        startedActivities = 0;
    }

    /** Starts counting the app's started activities (to tell foreground from background). */
    public static void init(Context appContext) {
        if (counting || !(appContext instanceof Application)) {
            return;
        }
        counting = true;
        ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void onReceived(final Context context, final Message message) {
        if (RongConfigCenter.notificationConfig().getInterceptor().isNotificationIntercepted(message)) {
            return;
        }
        RongIMClient.getInstance().getConversationNotificationStatus(message.getConversationType(), message.getTargetId(),
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus status) {
                        if (status == Conversation.ConversationNotificationStatus.NOTIFY) {
                            announce(context, message);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
    }

    private static void announce(Context context, Message message) {
        if (startedActivities > 0) {
            FeatureConfig feature = RongConfigCenter.featureConfig();
            if (feature.isSoundInForeground()) {
                Ringtone tone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                if (tone != null) {
                    tone.play();
                }
            }
            if (feature.isVibrateInForeground()) {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(200);
                }
            }
            return;
        }
        String title = message.getTargetId();
        if (message.getConversationType() == Conversation.ConversationType.GROUP) {
            Group g = RongUserInfoManager.getInstance().getGroupInfo(message.getTargetId());
            title = g != null ? g.getName() : title;
        } else {
            UserInfo u = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
            title = u != null ? u.getName() : title;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "消息通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Bundle extras = new Bundle();
        extras.putString("title", title);
        PendingIntent open = PendingIntent.getActivity(context, message.getMessageId(),
                RouteUtils.getConversationIntent(context, message.getConversationType(), message.getTargetId(), extras),
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.sym_action_chat;
        nm.notify(message.getTargetId().hashCode(), new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(RongConfigCenter.conversationConfig().getMessageSummary(context, message.getContent()))
                .setAutoCancel(true)
                .setContentIntent(open)
                .build());
    }
}
