/*
 * Stand-in for RongCloud IMLib's RongIMClient (needs a native client and RongCloud's servers). This
 * one connects to the in-process IM cloud stand-in server.ImCloud: connect by token, send, lists,
 * history, search, delete, recall, unread and push state, and live location shares, all work on
 * ImCloud's store of the connected user. Every callback and listener runs on the Android main
 * thread (posted to its Looper). Left out: real networking, uploads (a sent file's media URL is
 * its local URI), read receipts from other devices.
 */
package io.rong.imlib;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.location.RealTimeLocationType;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.SearchConversationResult;
import io.rong.message.MediaMessageContent;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.ReferenceMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.push.RongPushClient;
import server.ImCloud;

public class RongIMClient {

    // ---- callbacks and listeners ----

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode e);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /** left: messages still to come; offline: the message was stored while offline. */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface OnRecallMessageListener {
        boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage);
    }

    public interface ReadReceiptListener {
        void onReadReceiptReceived(Message message);

        void onMessageReceiptRequest(Conversation.ConversationType type, String targetId, String messageUId);

        void onMessageReceiptResponse(Conversation.ConversationType type, String targetId, String messageUId,
                                      HashMap<String, Long> respondUserIdList);
    }

    public interface MessageExpansionListener {
        void onMessageExpansionUpdate(Map<String, String> expansion, Message message);

        void onMessageExpansionRemove(List<String> keyArray, Message message);
    }

    /** Hears of the other users of a live location share the client's user takes part in. */
    public interface RealTimeLocationListener {
        void onReceiveLocation(double latitude, double longitude, RealTimeLocationType type, String userId);

        void onParticipantsJoin(String userId);

        void onParticipantsQuit(String userId);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            /**
             * Only these four statuses exist in this stub, while RongCloud's SDK also reports
             * others such as CONNECTING; onStatus passes on no value that is not listed here.
             */
            CONNECTED(0), UNCONNECTED(2), KICKED_OFFLINE_BY_OTHER_CLIENT(3), SIGN_OUT(12);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    public enum ErrorCode {
        /**
         * Only five error codes exist in this stub, unlike the SDK's much longer list, so code
         * that names any other SDK error code will not compile against it.
         */
        UNKNOWN(-1), NOT_IN_GROUP(22406), FORBIDDEN_IN_GROUP(22408), RC_NET_UNAVAILABLE(30002), PARAMETER_ERROR(33003);

        public final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public enum ConnectionErrorCode {
        /**
         * Only three connection errors exist in this stub, fewer than the SDK defines.
         */
        UNKNOWN(-1), RC_CONN_TOKEN_INCORRECT(31004), RC_CONNECTION_EXIST(34001);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    // ---- state ----

    private static RongIMClient INSTANCE = new RongIMClient();
    private static Handler main;
    private static Context context;
    private static OnReceiveMessageWrapperListener appReceiveListener;
    private static final List<OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private static final List<ConnectionStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private static final List<Runnable> changeWatchers = new CopyOnWriteArrayList<>();
    private static OnRecallMessageListener recallListener;
    private static ReadReceiptListener readReceiptListener;
    private MessageExpansionListener expansionListener;
    private final Map<String, RealTimeLocationListener> realTimeListeners = new HashMap<>();
    private String currentUserId;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;

    /** What ImCloud hands to this client; each event is passed on on the main thread. */
    private final ImCloud.Client cloudClient = new ImCloud.Client() {
        @Override
        public void onMessage(Message message) {
            receive(message, 0, false);
        }

        @Override
        public void onRecall(final Message message, final RecallNotificationMessage notification) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (recallListener != null) {
                        recallListener.onMessageRecalled(message, notification);
                    }
                    changed();
                }
            });
        }

        @Override
        public void onExpansion(final Message message, final Map<String, String> changed) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (expansionListener != null) {
                        expansionListener.onMessageExpansionUpdate(changed, message);
                    }
                    changed();
                }
            });
        }

        @Override
        public void onRealTimeLocation(final Conversation.ConversationType type, final String targetId, final String userId,
                                       final double lat, final double lng, final boolean quit) {
            post(new Runnable() {
                @Override
                public void run() {
                    RealTimeLocationListener l = realTimeListeners.get(type.getValue() + ":" + targetId);
                    if (l == null) {
                        return;
                    }
                    if (quit) {
                        l.onParticipantsQuit(userId);
                    } else if (Double.isNaN(lat)) {
                        l.onParticipantsJoin(userId);
                    } else {
                        l.onReceiveLocation(lat, lng, RealTimeLocationType.GCJ02, userId);
                    }
                }
            });
        }

        @Override
        public void onStatus(int value) {
            for (ConnectionStatusListener.ConnectionStatus s : ConnectionStatusListener.ConnectionStatus.values()) {
                if (s.getValue() == value) {
                    currentUserId = null;
                    setStatus(s);
                }
            }
        }
    };

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    // ---- set-up (static) ----

    /**
     * Keeps the application context (for downloads); called by RongIM.init. A different application
     * than before (a new process under Robolectric) starts the client afresh: disconnected, no
     * listeners.
     */
    public static void init(Context appContext, String appKey) {
        // The appKey is ignored in this stub, unlike the SDK, which uses it to identify the app on
        // RongCloud's servers when connecting.
        Context app = appContext.getApplicationContext() == null ? appContext : appContext.getApplicationContext();
        if (context != null && context != app) {
            ImCloud.disconnect(INSTANCE.cloudClient);
            INSTANCE = new RongIMClient();
            main = null;
            appReceiveListener = null;
            recallListener = null;
            readReceiptListener = null;
            receiveListeners.clear();
            statusListeners.clear();
            changeWatchers.clear();
        }
        context = app;
    }

    /** Checks the app's message classes: each needs @MessageTag and a (byte[]) constructor. */
    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        // Nothing is registered in this stub: the classes are only checked, while the SDK
        // registers them so that received messages with their object names are decoded into them.
        for (Class<? extends MessageContent> c : types) {
            if (c.getAnnotation(MessageTag.class) == null) {
                throw new IllegalArgumentException(c.getName() + " has no @MessageTag");
            }
            try {
                c.getConstructor(byte[].class);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(c.getName() + " needs a public (byte[]) constructor", e);
            }
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        appReceiveListener = listener;
    }

    /** Another receive listener, kept beside the one set above (used by the IMKit stand-in). */
    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListeners.add(listener);
    }

    public static void setOnRecallMessageListener(OnRecallMessageListener listener) {
        recallListener = listener;
    }

    public static void setReadReceiptListener(ReadReceiptListener listener) {
        readReceiptListener = listener;
    }

    public static void addConnectionStatusListener(ConnectionStatusListener listener) {
        statusListeners.add(listener);
    }

    /** Runs (on the main thread) after anything in the connected user's store changed (IMKit stand-in). */
    public static void addChangeWatcher(Runnable watcher) {
        changeWatchers.add(watcher);
    }

    // ---- connection ----

    /** Connects with an IM token; an unknown token fails with RC_CONN_TOKEN_INCORRECT. */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        INSTANCE.doConnect(token, callback);
        return INSTANCE;
    }

    private void doConnect(String token, final ConnectCallback callback) {
        if (status == ConnectionStatusListener.ConnectionStatus.CONNECTED && currentUserId != null) {
            postConnectError(callback, ConnectionErrorCode.RC_CONNECTION_EXIST);
            return;
        }
        final String userId = ImCloud.connect(token, cloudClient);
        if (userId == null) {
            postConnectError(callback, ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        currentUserId = userId;
        ImCloud.setPush(userId, new ImCloud.Push() {
            @Override
            public void offline(final Message message) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        RongPushClient.arrive(context, message);
                    }
                });
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                    callback.onSuccess(userId);
                }
            }
        });
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        // then what arrived while the user was not connected, oldest first, marked offline
        List<Message> waiting = ImCloud.takeOffline(userId);
        for (int i = 0; i < waiting.size(); i++) {
            receive(waiting.get(i), waiting.size() - 1 - i, true);
        }
        changed();
    }

    /** Hands a message to the receive listeners, with how many are left to come and whether it waited offline. */
    private static void receive(final Message message, final int left, final boolean offline) {
        post(new Runnable() {
            @Override
            public void run() {
                for (OnReceiveMessageWrapperListener l : receiveListeners) {
                    l.onReceived(message, left, false, offline);
                }
                if (appReceiveListener != null) {
                    appReceiveListener.onReceived(message, left, false, offline);
                }
                changed();
            }
        });
    }

    private void postConnectError(final ConnectCallback callback, final ConnectionErrorCode code) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code);
                }
            }
        });
    }

    /** Disconnects (the app left, the network dropped); the user's messages are then pushed to the phone. */
    public void disconnect() {
        ImCloud.disconnect(cloudClient);
    }

    /** Disconnects and stops the user's messages from arriving here. */
    public void logout() {
        ImCloud.disconnect(cloudClient);
        currentUserId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
        changed();
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void setMessageExpansionListener(MessageExpansionListener listener) {
        expansionListener = listener;
    }

    // ---- sending ----

    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        if (!canSend(message, callback)) {
            return;
        }
        if (message.getContent() instanceof MediaMessageContent) {
            useLocalFile((MediaMessageContent) message.getContent());
        }
        ImCloud.send(currentUserId, message);
        // pushContent and pushData are ignored in this stub, and onSuccess follows onAttached at
        // once; the SDK sends them as the offline push's text and data and calls onSuccess only
        // after the server has accepted the message.
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAttached(message);
                    callback.onSuccess(message);
                }
            }
        });
        changed();
    }

    public void sendMediaMessage(final Message message, String pushContent, String pushData,
                                 final IRongCallback.ISendMediaMessageCallback callback) {
        if (!canSend(message, callback)) {
            return;
        }
        useLocalFile((MediaMessageContent) message.getContent());
        ImCloud.send(currentUserId, message);
        // onProgress is called once, with 100, because nothing is uploaded here; the SDK reports
        // progress while the file uploads.
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAttached(message);
                    callback.onProgress(message, 100);
                    callback.onSuccess(message);
                }
            }
        });
        changed();
    }

    private boolean canSend(final Message message, final IRongCallback.ISendMessageCallback callback) {
        ErrorCode error = null;
        if (currentUserId == null) {
            error = ErrorCode.RC_NET_UNAVAILABLE;
        } else if (message.getConversationType() == Conversation.ConversationType.GROUP) {
            List<String> members = ImCloud.groupMembers(message.getTargetId());
            if (members != null && !members.contains(currentUserId)) {
                error = ErrorCode.NOT_IN_GROUP;
            } else if (ImCloud.isMuted(message.getTargetId(), currentUserId)) {
                error = ErrorCode.FORBIDDEN_IN_GROUP;
            }
        }
        if (error == null) {
            return true;
        }
        message.setSenderUserId(currentUserId);
        message.setSentStatus(Message.SentStatus.FAILED);
        final ErrorCode code = error;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(message, code);
                }
            }
        });
        return false;
    }

    /** No upload here: the media URL of a sent file is its local URI. */
    private static void useLocalFile(MediaMessageContent content) {
        if (content.getMediaUrl() == null) {
            content.setMediaUrl(content.getLocalPath());
        }
    }

    /** Recalls one of the user's sent messages; its content becomes the returned notification. */
    public void recallMessage(Message message, String pushContent, final ResultCallback<RecallNotificationMessage> callback) {
        if (currentUserId == null) {
            postError(callback, ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        // pushContent is ignored in this stub, unlike the SDK, which uses it as the push text of
        // the recall.
        postSuccess(callback, ImCloud.recall(currentUserId, message));
        changed();
    }

    // ---- live location sharing ----

    /** Joins (or starts) the conversation's live location share; returns its users, this one last. */
    public List<String> joinRealTimeLocation(Conversation.ConversationType type, String targetId) {
        return currentUserId == null ? new ArrayList<String>() : ImCloud.joinRealTimeLocation(currentUserId, type, targetId);
    }

    public void quitRealTimeLocation(Conversation.ConversationType type, String targetId) {
        if (currentUserId != null) {
            ImCloud.quitRealTimeLocation(currentUserId, type, targetId);
        }
    }

    /** Reports this user's position to the others of the share. */
    public void updateRealTimeLocation(Conversation.ConversationType type, String targetId, double latitude, double longitude) {
        if (currentUserId != null) {
            ImCloud.updateRealTimeLocation(currentUserId, type, targetId, latitude, longitude);
        }
    }

    /** The share's users and their last positions ({NaN, NaN} before the first). */
    public Map<String, double[]> getRealTimeLocations(Conversation.ConversationType type, String targetId) {
        return currentUserId == null ? new HashMap<String, double[]>() : ImCloud.realTimeLocations(currentUserId, type, targetId);
    }

    public void addRealTimeLocationListener(Conversation.ConversationType type, String targetId, RealTimeLocationListener listener) {
        realTimeListeners.put(type.getValue() + ":" + targetId, listener);
    }

    public void removeRealTimeLocationListener(Conversation.ConversationType type, String targetId) {
        realTimeListeners.remove(type.getValue() + ":" + targetId);
    }

    // ---- conversations ----

    /** Conversations of the types sent before timeStamp (0: from the newest), newest first, at most count (<=0: all). */
    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count,
                                          Conversation.ConversationType... types) {
        if (currentUserId == null) {
            postError(callback, ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        List<Conversation> page = new ArrayList<>();
        for (Conversation c : ImCloud.conversations(currentUserId, types)) {
            if ((timeStamp <= 0 || c.getSentTime() < timeStamp) && (count <= 0 || page.size() < count)) {
                page.add(c);
            }
        }
        postSuccess(callback, page);
    }

    public void getUnreadCount(ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        postSuccess(callback, currentUserId == null ? 0 : ImCloud.unreadCount(currentUserId, types));
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (currentUserId == null) {
            postError(callback, ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        ImCloud.clearUnread(currentUserId, type, targetId);
        postSuccess(callback, true);
        changed();
    }

    /** The conversation's messages count as read here (all of them: there are no later ones yet). */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, long timestamp,
                                          final OperationCallback callback) {
        if (currentUserId == null) {
            postError(callback, ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        ImCloud.clearUnread(currentUserId, type, targetId);
        postDone(callback);
        changed();
    }

    /** Tells the user's other devices what was read; none is connected in this process. */
    public void syncConversationReadStatus(Conversation.ConversationType type, String targetId, long timestamp,
                                           final OperationCallback callback) {
        if (currentUserId == null) {
            postError(callback, ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        postDone(callback);
    }

    /** The private chat's partner's messages sent up to the time become READ for them. */
    public void sendReadReceiptMessage(Conversation.ConversationType type, String targetId, long timestamp,
                                       IRongCallback.ISendMessageCallback callback) {
        // The callback is never called in this stub, unlike the SDK, which reports the receipt's
        // send result to it.
        if (currentUserId != null && type == Conversation.ConversationType.PRIVATE) {
            ImCloud.markRead(currentUserId, targetId, timestamp);
        }
    }

    /** The senders of the group's messages learn (in the messages' read receipt info) that this user read them. */
    public void sendReadReceiptResponse(Conversation.ConversationType type, String targetId, List<Message> messages,
                                        final OperationCallback callback) {
        if (currentUserId == null) {
            postError(callback, ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        for (Message m : messages) {
            ImCloud.readByMember(currentUserId, m.getUId());
        }
        postDone(callback);
    }

    private static void postDone(final OperationCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (currentUserId == null) {
            postError(callback, ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        postSuccess(callback, ImCloud.removeConversation(currentUserId, type, targetId));
        changed();
    }

    public void clearConversations(ResultCallback<Boolean> callback, Conversation.ConversationType... types) {
        if (currentUserId == null) {
            postError(callback, ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        ImCloud.clearConversations(currentUserId, types);
        postSuccess(callback, true);
        changed();
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     boolean needCreate, ResultCallback<Boolean> callback) {
        if (currentUserId == null) {
            postError(callback, ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        postSuccess(callback, ImCloud.setTop(currentUserId, type, targetId, isTop, needCreate));
        changed();
    }

    /** Whether the conversation is pinned (false if there is none). */
    boolean isTop(Conversation.ConversationType type, String targetId) {
        Conversation c = currentUserId == null ? null : ImCloud.conversation(currentUserId, type, targetId);
        return c != null && c.isTop();
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (currentUserId == null) {
            postError(callback, ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        postSuccess(callback, ImCloud.notificationStatus(currentUserId, type, targetId));
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (currentUserId == null) {
            postError(callback, ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        ImCloud.setNotificationStatus(currentUserId, type, targetId, status);
        postSuccess(callback, status);
        changed();
    }

    public void getPushReceiveStatus(ResultCallback<Boolean> callback) {
        if (currentUserId == null) {
            postError(callback, ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        postSuccess(callback, ImCloud.pushReceive(currentUserId));
    }

    public void setPushReceiveStatus(boolean receive, final OperationCallback callback) {
        if (currentUserId == null) {
            postError(callback, ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        ImCloud.setPushReceive(currentUserId, receive);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    // ---- messages ----

    /**
     * Messages of a conversation older than the message oldestMessageId (<=0: from the newest), of
     * the object name (null: any), newest first, at most count.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, String objectName,
                                   int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        if (currentUserId == null) {
            postError(callback, ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        List<Message> all = ImCloud.messages(currentUserId, type, targetId);
        List<Message> result = new ArrayList<>();
        boolean older = oldestMessageId <= 0;
        for (int i = all.size() - 1; i >= 0 && result.size() < count; i--) {
            Message m = all.get(i);
            if (!older) {
                older = m.getMessageId() == oldestMessageId;
                continue;
            }
            if (objectName == null || objectName.equals(m.getObjectName())) {
                result.add(m);
            }
        }
        postSuccess(callback, result);
    }

    public void getMessage(int messageId, ResultCallback<Message> callback) {
        Message m = currentUserId == null ? null : ImCloud.message(currentUserId, messageId);
        if (m == null) {
            postError(callback, ErrorCode.PARAMETER_ERROR);
        } else {
            postSuccess(callback, m);
        }
    }

    /** Messages whose text holds the keyword, sent before beginTime (0: any), newest first, at most count (<=0: all). */
    public void searchMessages(Conversation.ConversationType type, String targetId, String keyword, int count,
                               long beginTime, ResultCallback<List<Message>> callback) {
        if (currentUserId == null) {
            postError(callback, ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        List<Message> result = new ArrayList<>();
        for (Message m : newestFirst(type, targetId)) {
            if ((beginTime <= 0 || m.getSentTime() < beginTime) && matches(m, keyword) && (count <= 0 || result.size() < count)) {
                result.add(m);
            }
        }
        postSuccess(callback, result);
    }

    /** Messages of the user's conversations, newest first (for RongCoreClient's search). */
    List<Message> newestFirst(Conversation.ConversationType type, String targetId) {
        List<Message> list = currentUserId == null ? new ArrayList<Message>() : ImCloud.messages(currentUserId, type, targetId);
        Collections.reverse(list);
        return list;
    }

    /** Conversations holding messages of the object names whose text holds the keyword. */
    public void searchConversations(String keyword, Conversation.ConversationType[] types, String[] objectNames,
                                    ResultCallback<List<SearchConversationResult>> callback) {
        if (currentUserId == null) {
            postError(callback, ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        List<String> names = Arrays.asList(objectNames);
        List<SearchConversationResult> result = new ArrayList<>();
        for (Conversation c : ImCloud.conversations(currentUserId, types)) {
            Message newest = null;
            for (Message m : newestFirst(c.getConversationType(), c.getTargetId())) {
                if (newest == null && names.contains(m.getObjectName()) && matches(m, keyword)) {
                    newest = m;
                }
            }
            if (newest != null) {
                c.setLatestMessage(newest.getContent());
                c.setLatestMessageId(newest.getMessageId());
                c.setObjectName(newest.getObjectName());
                c.setSenderUserId(newest.getSenderUserId());
                c.setSentTime(newest.getSentTime());
                result.add(new SearchConversationResult(c));
            }
        }
        postSuccess(callback, result);
    }

    static boolean matches(Message m, String keyword) {
        MessageContent c = m.getContent();
        String text = null;
        if (c instanceof TextMessage) {
            text = ((TextMessage) c).getContent();
        } else if (c instanceof ReferenceMessage) {
            text = ((ReferenceMessage) c).getEditSendText();
        } else if (c instanceof MediaMessageContent) {
            text = ((MediaMessageContent) c).getName();
        }
        return text != null && keyword != null && text.contains(keyword);
    }

    public void setMessageExtra(int messageId, String extra, ResultCallback<Boolean> callback) {
        Message m = currentUserId == null ? null : ImCloud.message(currentUserId, messageId);
        if (m != null) {
            m.setExtra(extra);
            changed();
        }
        postSuccess(callback, m != null);
    }

    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus receivedStatus, ResultCallback<Boolean> callback) {
        Message m = currentUserId == null ? null : ImCloud.message(currentUserId, messageId);
        if (m != null) {
            m.setReceivedStatus(receivedStatus);
            changed();
        }
        postSuccess(callback, m != null);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        if (currentUserId == null) {
            postError(callback, ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        postSuccess(callback, ImCloud.deleteMessages(currentUserId, messageIds));
        changed();
    }

    /** Deletes the conversation's messages sent at or before recordTime (0: all). */
    public void cleanHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime,
                                     boolean cleanRemote, final OperationCallback callback) {
        if (currentUserId == null) {
            postError(callback, ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        // cleanRemote is ignored in this stub: the single store is always cleaned, whereas in the
        // SDK a false value deletes only the local copy.
        ImCloud.cleanHistory(currentUserId, type, targetId, recordTime);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
        changed();
    }

    /**
     * Copies the media URL of a file, image or other media message into the app's cache and sets
     * the content's local path to the copy. file: and content: URLs are copied at once, others on
     * a background thread.
     */
    public void downloadMediaMessage(final Message message, final IRongCallback.IDownloadMediaMessageCallback callback) {
        final MediaMessageContent content = (MediaMessageContent) message.getContent();
        final Uri url = content.getMediaUrl();
        if (url == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(message, ErrorCode.PARAMETER_ERROR);
                }
            });
            return;
        }
        Runnable work = new Runnable() {
            @Override
            public void run() {
                try {
                    File dir = new File(context.getCacheDir(), "rong_media");
                    dir.mkdirs();
                    String name = content.getName() != null ? content.getName() : url.getLastPathSegment();
                    File out = new File(dir, message.getMessageId() + "_" + name);
                    InputStream in = "content".equals(url.getScheme()) || "file".equals(url.getScheme())
                            ? context.getContentResolver().openInputStream(url)
                            : new URL(url.toString()).openStream();
                    OutputStream os = new FileOutputStream(out);
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        os.write(buf, 0, n);
                    }
                    in.close();
                    os.close();
                    content.setLocalPath(Uri.fromFile(out));
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // Progress is reported only once, with 100, after the whole copy; the
                            // SDK reports progress as the download goes.
                            callback.onProgress(message, 100);
                            callback.onSuccess(message);
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(message, ErrorCode.UNKNOWN);
                        }
                    });
                }
            }
        };
        if ("content".equals(url.getScheme()) || "file".equals(url.getScheme())) {
            work.run();
        } else {
            new Thread(work, "rong-download").start();
        }
    }

    // ---- helpers ----

    private void setStatus(final ConnectionStatusListener.ConnectionStatus s) {
        status = s;
        post(new Runnable() {
            @Override
            public void run() {
                for (ConnectionStatusListener l : statusListeners) {
                    l.onChanged(s);
                }
            }
        });
    }

    private static void changed() {
        post(new Runnable() {
            @Override
            public void run() {
                for (Runnable w : changeWatchers) {
                    w.run();
                }
            }
        });
    }

    static void post(Runnable r) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(r);
    }

    static <T> void postSuccess(final ResultCallback<T> callback, final T value) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(value);
                }
            }
        });
    }

    private static void postError(final ResultCallback<?> callback, final ErrorCode code) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code);
                }
            }
        });
    }

    private static void postError(final OperationCallback callback, final ErrorCode code) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code);
                }
            }
        });
    }
}
