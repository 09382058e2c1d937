/*
 * Handles taps on push notifications. For private and group conversations it reopens MainActivity,
 * passing the target id, a fixed type tag and the conversation type name as extras.
 * FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a receiver context, not an
 * activity. It returns true for every notification, including other conversation types that open
 * nothing.
 */
package com.melnemex.huaxiang.im;

import android.content.Context;
import android.content.Intent;

import com.melnemex.huaxiang.activity.MainActivity;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class MyMiPushMessageReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageClicked(Context context,
                                                PushType pushType,
                                                PushNotificationMessage pushNotificationMessage) {
        String name = pushNotificationMessage.getConversationType().getName();
        if (name.equals("private") || name.equals("group")) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("targetId", pushNotificationMessage.getTargetId());
            intent.putExtra("type", "小米聊天");
            intent.putExtra("chatType", name);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return true;
    }
}
