/*
 * Stand-in for RongCloud Push's PushMessageReceiver: a broadcast receiver that turns a push
 * broadcast into onNotificationMessageArrived / onNotificationMessageClicked. The broadcast
 * carries the action ACTION_ARRIVED or ACTION_CLICKED and the extras "pushType" (a PushType name),
 * "conversationType" (a conversation type's name, e.g. "private"), "targetId" and "pushContent". A
 * click goes to the app's PushEventListener first, and here when that does not handle it.
 */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.imlib.model.Conversation;
import io.rong.push.PushEventListener;
import io.rong.push.PushType;
import io.rong.push.RongPushClient;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("pushType");
        PushType pushType = type == null ? PushType.RONG : PushType.valueOf(type);
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (t.getName().equals(intent.getStringExtra("conversationType"))) {
                conversationType = t;
            }
        }
        PushNotificationMessage message = new PushNotificationMessage(conversationType, intent.getStringExtra("targetId"),
                intent.getStringExtra("pushContent"));
        if (ACTION_CLICKED.equals(intent.getAction())) {
            // the app's push event listener, if it has one, handles the tap first
            PushEventListener listener = RongPushClient.getPushEventListener();
            if (listener == null || !listener.onNotificationMessageClicked(context, pushType, message)) {
                onNotificationMessageClicked(context, pushType, message);
            }
        } else if (ACTION_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, pushType, message);
        }
    }

    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message) {
        return false;
    }

    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message) {
        return false;
    }
}
