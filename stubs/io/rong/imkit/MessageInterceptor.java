/*
 * Stand-in for RongCloud IMKit's MessageInterceptor: hooks IMCenter runs before a message is
 * received or sent and after it was sent; returning true stops the message there. The two insert
 * hooks have default bodies (the stand-in inserts no local-only messages).
 */
package io.rong.imkit;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public interface MessageInterceptor {
    boolean interceptReceivedMessage(Message message, int left, boolean hasPackage, boolean offline);

    boolean interceptOnSendMessage(Message message);

    boolean interceptOnSentMessage(Message message);

    default boolean interceptOnInsertOutgoingMessage(Conversation.ConversationType type, String targetId,
                                                     Message.SentStatus sentStatus, MessageContent content, long time) {
        return false;
    }

    default boolean interceptOnInsertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId,
                                                     Message.ReceivedStatus receivedStatus, MessageContent content, long time) {
        return false;
    }
}
