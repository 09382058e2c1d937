/*
 * Stand-in for JPush's Huawei plugin (cn.jpush.android.service.PluginHuaweiPlatformsService),
 * which passes HMS push events on to JPush. There is no Huawei channel here: the events are
 * accepted and dropped (notifications reach the app through JPushMessageReceiver).
 */
package cn.jpush.android.service;

import com.huawei.hms.push.RemoteMessage;

public class PluginHuaweiPlatformsService {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onDeletedMessages() {
    }

    public void onMessageSent(String messageId) {
    }

    public void onSendError(String messageId, Exception exception) {
    }
}
