package com.melnemex.huaxiang.im;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class RongImUtils {

    public static void clearConversations(RongIMClient.ResultCallback callback){
        // Only private and group conversations are cleared. Other conversation types stay.
        Conversation.ConversationType[] types = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE
                ,Conversation.ConversationType.GROUP};
        // The callback reports the outcome of the clear, not of each type separately.
        IMCenter.getInstance().clearConversations(callback, types);
    }

    //删除单个群会话
    public static void removeSingleConversations(String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        // The conversation is always looked up as a GROUP conversation, so a private chat id here
        // matches nothing of that type.
        IMCenter.getInstance().removeConversation(Conversation.ConversationType.GROUP, targetId, callback);
    }



    public static void connection_Chat(String token, RongIMClient.ConnectCallback callback){
        // Connects with the given token. The result arrives only through the callback.
        RongIM.connect(token, callback);
    }

}
