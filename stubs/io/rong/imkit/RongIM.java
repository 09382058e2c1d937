/*
 * Stand-in for RongCloud IMKit's RongIM: start-up (init, connect, logout), the receive listeners,
 * the user/group info caches, the @-member provider, the conversation list's tap listener and a
 * static media send. Everything goes through IMCenter and the IM client stand-in.
 */
package io.rong.imkit;

import android.content.Context;

import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imkit.notification.RongNotificationManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.feature.mention.RongMentionManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.push.RongPushClient;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static ConversationListBehaviorListener conversationListBehaviorListener;
    private static Context application;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Starts the kit; a different application than before (a new process under Robolectric) starts it afresh. */
    public static void init(Context context, String appKey) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (application != null && application != app) {
            conversationListBehaviorListener = null;
            IMCenter.reset();
            RongConfigCenter.reset();
            RongExtensionManager.reset();
            RongMentionManager.reset();
            RongUserInfoManager.reset();
            UnReadMessageManager.reset();
            RouteUtils.reset();
            RongNotificationManager.reset();
            RongPushClient.reset();
        }
        application = app;
        RongIMClient.init(context, appKey);
        IMCenter.init(context);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        IMCenter.getInstance().connect(token, callback);
    }

    public static void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        IMCenter.getInstance().addOnReceiveMessageListener(listener);
    }

    public static void sendMediaMessage(Message message, String pushContent, String pushData,
                                        IRongCallback.ISendMediaMessageCallback callback) {
        IMCenter.getInstance().sendMediaMessage(message, pushContent, pushData, callback);
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    public void logout() {
        IMCenter.getInstance().logout();
    }

    public void setGroupMembersProvider(RongMentionManager.IGroupMembersProvider provider) {
        RongMentionManager.getInstance().setGroupMembersProvider(provider);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().refreshGroupInfoCache(group);
    }

    public void refreshGroupUserInfoCache(GroupUserInfo groupUserInfo) {
        RongUserInfoManager.getInstance().refreshGroupUserInfoCache(groupUserInfo);
    }
}
