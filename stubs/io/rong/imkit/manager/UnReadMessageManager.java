/*
 * Stand-in for RongCloud IMKit's UnReadMessageManager: each observer gets the total unread count of
 * its conversation types when added and again whenever that total changes.
 */
package io.rong.imkit.manager;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.LinkedHashMap;
import java.util.Map;

public class UnReadMessageManager {
    private static UnReadMessageManager instance;
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> observers = new LinkedHashMap<>();
    private final Map<IUnReadMessageObserver, Integer> lastCounts = new LinkedHashMap<>();

    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }

    private UnReadMessageManager() {
        IMCenter.getInstance().addChangeWatcher(new Runnable() {
            @Override
            public void run() {
                for (IUnReadMessageObserver o : observers.keySet().toArray(new IUnReadMessageObserver[0])) {
                    check(o);
                }
            }
        });
    }

    /** Forgets the observers (RongIM.init with a new application). */
    public static synchronized void reset() {
        instance = null;
    }

    public static synchronized UnReadMessageManager getInstance() {
        if (instance == null) {
            instance = new UnReadMessageManager();
        }
        return instance;
    }

    public void addObserver(Conversation.ConversationType[] types, IUnReadMessageObserver observer) {
        observers.put(observer, types);
        lastCounts.remove(observer);
        check(observer);
    }

    public void removeObserver(IUnReadMessageObserver observer) {
        observers.remove(observer);
        lastCounts.remove(observer);
    }

    private void check(final IUnReadMessageObserver observer) {
        RongIMClient.getInstance().getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                if (observers.containsKey(observer) && !count.equals(lastCounts.get(observer))) {
                    lastCounts.put(observer, count);
                    observer.onCountChanged(count);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        }, observers.get(observer));
    }
}
