/*
 * Stand-in for RongCloud IMKit's IMCenter: the kit's entry to the IM client stand-in
 * (io.rong.imlib.RongIMClient). Runs the message interceptor around sends and receipts, passes
 * received messages to the kit's receive listeners and to the notifier, holds the conversation
 * click listener, and tells the kit's screens (change watchers) to redraw after anything changed.
 */
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imkit.notification.RongNotificationManager;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IMCenter {
    private static IMCenter instance;
    private static ConversationClickListener conversationClickListener;
    private Context context;
    private MessageInterceptor interceptor;
    private final List<RongIMClient.OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private final List<Runnable> watchers = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean redrawPending;

    private IMCenter() {
        RongIMClient.addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                if (interceptor != null && interceptor.interceptReceivedMessage(message, left, hasPackage, offline)) {
                    return true;
                }
                for (RongIMClient.OnReceiveMessageWrapperListener l : receiveListeners) {
                    l.onReceived(message, left, hasPackage, offline);
                }
                if (context != null) {
                    RongNotificationManager.onReceived(context, message);
                }
                return false;
            }
        });
        RongIMClient.addChangeWatcher(new Runnable() {
            @Override
            public void run() {
                notifyChange();
            }
        });
    }

    public static synchronized IMCenter getInstance() {
        if (instance == null) {
            instance = new IMCenter();
        }
        return instance;
    }

    /** Drops the kit's state (RongIM.init with a new application). */
    public static synchronized void reset() {
        instance = null;
        conversationClickListener = null;
    }

    /** Called by RongIM.init. */
    static void init(Context context) {
        getInstance().context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        RongNotificationManager.init(getInstance().context);
    }

    public Context getContext() {
        return context;
    }

    public void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    void logout() {
        RongIMClient.getInstance().logout();
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void addConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.addConnectionStatusListener(listener);
    }

    void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        receiveListeners.add(listener);
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    // ---- sending ----

    public void sendMessage(Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        if (interceptor != null && interceptor.interceptOnSendMessage(message)) {
            return;
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) {
                    callback.onAttached(m);
                }
            }

            @Override
            public void onSuccess(Message m) {
                sent(m);
                if (callback != null) {
                    callback.onSuccess(m);
                }
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                sent(m);
                if (callback != null) {
                    callback.onError(m, errorCode);
                }
            }
        });
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData,
                                 final IRongCallback.ISendMediaMessageCallback callback) {
        if (interceptor != null && interceptor.interceptOnSendMessage(message)) {
            return;
        }
        RongIMClient.getInstance().sendMediaMessage(message, pushContent, pushData, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(Message m, int progress) {
                if (callback != null) {
                    callback.onProgress(m, progress);
                }
            }

            @Override
            public void onCanceled(Message m) {
                if (callback != null) {
                    callback.onCanceled(m);
                }
            }

            @Override
            public void onAttached(Message m) {
                if (callback != null) {
                    callback.onAttached(m);
                }
            }

            @Override
            public void onSuccess(Message m) {
                sent(m);
                if (callback != null) {
                    callback.onSuccess(m);
                }
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                sent(m);
                if (callback != null) {
                    callback.onError(m, errorCode);
                }
            }
        });
    }

    private void sent(Message message) {
        if (interceptor != null) {
            interceptor.interceptOnSentMessage(message);
        }
    }

    public void downloadMediaMessage(Message message, IRongCallback.IDownloadMediaMessageCallback callback) {
        RongIMClient.getInstance().downloadMediaMessage(message, callback);
    }

    // ---- conversations ----

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void clearConversations(RongIMClient.ResultCallback<Boolean> callback, Conversation.ConversationType... types) {
        RongIMClient.getInstance().clearConversations(callback, types);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, boolean needCreate,
                                     RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, needCreate, callback);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status, callback);
    }

    public void cleanHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime,
                                     boolean cleanRemote, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().cleanHistoryMessages(type, targetId, recordTime, cleanRemote, callback);
    }

    /** Redraws the message (the kit's screens reload). */
    public void refreshMessage(Message message) {
        // The message argument is ignored in this stub: every change watcher reruns, so each open
        // screen of the kit reloads all it shows, where IMKit's IMCenter refreshes only the item
        // of the message passed in.
        notifyChange();
    }

    // ---- redraws of the kit's screens ----

    public void addChangeWatcher(Runnable watcher) {
        watchers.add(watcher);
    }

    public void removeChangeWatcher(Runnable watcher) {
        watchers.remove(watcher);
    }

    /** Runs the change watchers once on the main thread (several calls before that run coalesce). */
    public void notifyChange() {
        if (redrawPending) {
            return;
        }
        redrawPending = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                redrawPending = false;
                for (Runnable w : watchers) {
                    w.run();
                }
            }
        });
    }
}
