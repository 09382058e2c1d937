/*
 * Listens for JPush events and adds behavior only when a notification arrives. It then posts
 * EventBus events so screens can update a red-dot count and refresh data chosen by the
 * notification's extras. The other callbacks only defer to the parent receiver.
 */
package com.melnemex.huaxiang.push;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.activity.announcement.bean.EventRefreshAnnounceBean;
import com.melnemex.huaxiang.bean.EventRefreshBackBean;
import com.melnemex.huaxiang.im.bean.EventRedNumBean;

import org.greenrobot.eventbus.EventBus;

public class MyJPushReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
    }

    /**
     * notifction消息
     *
     * @param context
     * @param notificationMessage
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        //通知上有小红点
        EventBus.getDefault().post(new EventRedNumBean());
        //type
        String notificationExtras = notificationMessage.notificationExtras;
        // The red-dot event above is posted for every notification, even when the extras are
        // missing.
        if (notificationExtras != null) {
            try {
                // The extras are expected to be a JSON object; a malformed string throws here, and
                // the catch below swallows it.
                JSONObject jsonObject = JSON.parseObject(notificationExtras);
                if (jsonObject.containsKey("type")) {
                    String type = jsonObject.getString("type");
                    // A type key whose value is null makes this switch throw a
                    // NullPointerException, which the catch also absorbs, so no refresh event is
                    // posted.
                    switch (type) {
                        case "1":
                        case "2":
                        case "3":
                        case "6":
                        case "7":
                        case "11":
                        case "12":
                            // Types 1, 2, 3, 6, 7, 11 and 12 all post the same generic refresh
                            // event; for example, type "6" lands here.
                            EventBus.getDefault().post(new EventRefreshBackBean());
                            break;
                        case "4"://公告
                            EventBus.getDefault().post(new EventRefreshAnnounceBean());
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                //ignore
            }
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
    }
}
