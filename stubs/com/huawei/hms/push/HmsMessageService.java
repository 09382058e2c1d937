/*
 * Stand-in for Huawei HMS push (com.huawei.hms.push.HmsMessageService): the service the app
 * extends to hear HMS push events. There are no HMS services here: what calls it stands for HMS
 * handing a message to the phone; the callbacks do nothing here and it binds to nothing.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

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
