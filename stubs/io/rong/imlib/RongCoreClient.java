/*
 * Stand-in for RongCloud IMLib's RongCoreClient: the few core calls the app makes, answered from
 * RongIMClient's connection to the IM cloud stand-in (callbacks on the main thread).
 */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class RongCoreClient {
    private static final RongCoreClient INSTANCE = new RongCoreClient();

    public static RongCoreClient getInstance() {
        return INSTANCE;
    }

    /** Accepted; the stand-in always runs in the app's process. */
    public void enableSingleProcess(boolean enable) {
    }

    public void getConversationTopStatus(String targetId, Conversation.ConversationType type,
                                         final IRongCoreCallback.ResultCallback<Boolean> callback) {
        final boolean top = RongIMClient.getInstance().isTop(type, targetId);
        RongIMClient.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(top);
            }
        });
    }

    /** Messages whose text holds the keyword, sent in [startTime, endTime] (endTime 0: no end), newest first. */
    public void searchMessages(Conversation.ConversationType type, String targetId, String keyword, long startTime,
                               long endTime, int offset, int limit,
                               final IRongCoreCallback.ResultCallback<List<Message>> callback) {
        final List<Message> result = new ArrayList<>();
        int skipped = 0;
        for (Message m : RongIMClient.getInstance().newestFirst(type, targetId)) {
            if (m.getSentTime() >= startTime && (endTime <= 0 || m.getSentTime() <= endTime)
                    && RongIMClient.matches(m, keyword) && result.size() < limit) {
                if (skipped++ >= offset) {
                    result.add(m);
                }
            }
        }
        RongIMClient.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }
}
