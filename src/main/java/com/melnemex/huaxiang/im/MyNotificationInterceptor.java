/*
 * Suppresses notifications for messages whose sender id equals the logged-in user's id by
 * returning true for them. When no user info is stored, or the stored info has no data, it returns
 * false for every message, so nothing is intercepted.
 */
package com.melnemex.huaxiang.im;

import com.melnemex.huaxiang.MyApplication;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import io.rong.imkit.notification.DefaultInterceptor;

import io.rong.imlib.model.Message;

public class MyNotificationInterceptor extends DefaultInterceptor {
    @Override
    public boolean isNotificationIntercepted(Message message) {
        if (AppConfig.getUserInfo(MyApplication.mMyApplication) != null) {
            UserInfoBean userInfo = AppConfig.getUserInfo(MyApplication.mMyApplication);
            if (userInfo.getData() != null) {
                if(message.getSenderUserId().equals(userInfo.getData().getUserId())) {
                    return true;
                }
                return false;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
