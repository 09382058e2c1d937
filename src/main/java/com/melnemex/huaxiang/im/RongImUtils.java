package com.melnemex.huaxiang.im;

import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.RongImMapper;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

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

    /**
     * Blocks or unblocks the user {"oppositeUserId"} (the server turns the state over); the reply
     * holds the new state.
     */
    public static void addBlackList(String json, OkGoStringCallBack<?> callBack) {
        RongImMapper.addBlackList(json, callBack);
    }

    /**
     * Sends a message that failed again, as it is.
     */
    public static void reSendMsg(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        IMCenter.getInstance().sendMessage(message, pushContent, pushData, callback);
    }
}
