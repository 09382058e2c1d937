/*
 * Receives Huawei HMS push callbacks and forwards each one, with its arguments unchanged, to a
 * JPush Huawei plugin. New tokens, arriving or deleted messages and send results are therefore
 * handled by JPush rather than here.
 */
package com.melnemex.huaxiang.push;

import cn.jpush.android.service.PluginHuaweiPlatformsService;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class MyHWPushService extends HmsMessageService {
    /**
     * One plugin per service object, shared by every callback below.
     */
    final PluginHuaweiPlatformsService huaweiPlatformsPlugin = new PluginHuaweiPlatformsService();

    @Override
    public void onDeletedMessages() {
        huaweiPlatformsPlugin.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        huaweiPlatformsPlugin.onMessageReceived(remoteMessage);
    }

    @Override
    public void onMessageSent(String s) {
        huaweiPlatformsPlugin.onMessageSent(s);
    }

    @Override
    public void onNewToken(String s) {
        huaweiPlatformsPlugin.onNewToken(s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        huaweiPlatformsPlugin.onSendError(s,e);
    }
}
