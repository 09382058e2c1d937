/*
 * Stand-in for RongCloud's IM cloud (the far side of the io.rong.* IM SDK stand-in). Keeps in
 * memory, per user, the conversations and messages; maps IM tokens to user ids and group ids to
 * their members and muted members; assigns message ids, uids and sent times; and hands what is new for the user whose
 * client is connected in this process (the app's current user) to that client. Messages for other
 * users are stored, and all but status messages wait until a client of theirs connects. Plain Java:
 * no Android calls.
 */
package server;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReadReceiptInfo;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.ReferenceMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ImCloud {

    /** What the connected client is told; called on the thread that caused it. */
    public interface Client {
        void onMessage(Message message);

        void onRecall(Message message, RecallNotificationMessage notification);

        void onExpansion(Message message, Map<String, String> changed);

        /** A connection status value, e.g. STATUS_KICKED. */
        void onStatus(int status);

        /**
         * A user of a location share the client's user takes part in joined (no position yet: NaN),
         * moved, or left (quit); targetId as the client's user sees the conversation.
         */
        void onRealTimeLocation(ConversationType type, String targetId, String userId, double lat, double lng, boolean quit);
    }

    /** The phone's push channel: a message for its user that arrived while no client was connected. */
    public interface Push {
        void offline(Message message);
    }

    /** Connection status "kicked: the account logged in on another device". */
    public static final int STATUS_KICKED = 3;

    private static final class Box {
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        final Map<String, List<Message>> messages = new HashMap<>();
        final Map<String, Conversation.ConversationNotificationStatus> muted = new HashMap<>();
        /** What arrived while no client of the user was connected, oldest first (see takeOffline). */
        final List<Message> offline = new ArrayList<>();
        boolean pushReceive = true;
    }

    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, List<String>> groups = new HashMap<>();
    private static final Map<String, List<String>> mutedMembers = new HashMap<>();
    private static final Map<String, Box> boxes = new HashMap<>();
    /** Live location shares by conversation (see share()): user id -> {latitude, longitude}. */
    private static final Map<String, Map<String, double[]>> shares = new HashMap<>();
    private static int lastId;
    private static long lastTime;
    private static String connectedUser;
    private static Client client;
    private static String pushUser;
    private static Push push;

    private ImCloud() {
    }

    // ---- set-up, used by the app server stand-in ----

    public static synchronized void registerToken(String token, String userId) {
        tokens.put(token, userId);
    }

    public static synchronized void setGroupMembers(String groupId, List<String> userIds) {
        groups.put(groupId, new ArrayList<>(userIds));
    }

    /** The members of a group who may not send in it. */
    public static synchronized void setGroupMuted(String groupId, List<String> userIds) {
        mutedMembers.put(groupId, new ArrayList<>(userIds));
    }

    public static synchronized boolean isMuted(String groupId, String userId) {
        List<String> m = mutedMembers.get(groupId);
        return m != null && m.contains(userId);
    }

    /** The members of a group, or null if the group is unknown. */
    public static synchronized List<String> groupMembers(String groupId) {
        List<String> m = groups.get(groupId);
        return m == null ? null : new ArrayList<>(m);
    }

    /** Drops every user's data, token and group (a fresh cloud). */
    public static synchronized void reset() {
        tokens.clear();
        groups.clear();
        mutedMembers.clear();
        boxes.clear();
        shares.clear();
        connectedUser = null;
        client = null;
        pushUser = null;
        push = null;
    }

    /**
     * A message from the server side (system notice, business card, ...): from fromUserId to a user
     * (PRIVATE, SYSTEM) or to a group's members (GROUP). Returns the sender's copy.
     */
    public static synchronized Message deliver(String fromUserId, String targetId, ConversationType type,
                                               MessageContent content) {
        return send(fromUserId, Message.obtain(targetId, type, content));
    }

    /** The same, with the message's expansion (e.g. a card's "status") set as it is sent. */
    public static synchronized Message deliver(String fromUserId, String targetId, ConversationType type,
                                               MessageContent content, Map<String, String> expansion) {
        Message message = Message.obtain(targetId, type, content);
        message.getExpansion().putAll(expansion);
        return send(fromUserId, message);
    }

    /** Tells the client connected as userId, if any, that it was logged in elsewhere. */
    public static synchronized void kick(String userId) {
        if (userId.equals(connectedUser) && client != null) {
            Client c = client;
            connectedUser = null;
            client = null;
            c.onStatus(STATUS_KICKED);
        }
    }

    /** Sets keys of a message's expansion (all copies, found by uid) and tells the connected client. */
    public static synchronized void setExpansion(String uid, Map<String, String> values) {
        for (Map.Entry<String, Box> e : boxes.entrySet()) {
            for (Message m : all(e.getValue())) {
                if (uid.equals(m.getUId())) {
                    m.getExpansion().putAll(values);
                    if (e.getKey().equals(connectedUser)) {
                        client.onExpansion(m, new HashMap<>(values));
                    }
                }
            }
        }
    }

    // ---- connection, used by the client (io.rong.imlib.RongIMClient) ----

    /** Connects the token's user; returns the user id, or null for an unknown token. */
    public static synchronized String connect(String token, Client c) {
        String userId = tokens.get(token);
        if (userId != null) {
            connectedUser = userId;
            client = c;
        }
        return userId;
    }

    /** The user of the phone the app runs on (its IM client connected last), or null. */
    public static synchronized String pushUser() {
        return pushUser;
    }

    /** The phone whose client connected as userId: its offline messages are pushed to it. */
    public static synchronized void setPush(String userId, Push p) {
        pushUser = userId;
        push = p;
    }

    /** The user's messages that arrived while no client of theirs was connected, oldest first; handed over once. */
    public static synchronized List<Message> takeOffline(String userId) {
        List<Message> list = new ArrayList<>(box(userId).offline);
        box(userId).offline.clear();
        return list;
    }

    public static synchronized void disconnect(Client c) {
        if (client == c) {
            connectedUser = null;
            client = null;
        }
    }

    /**
     * Sends a message from fromUserId: fills sender, direction, uid, time, status and (if the type
     * is stored) the id, stores it for the sender and a copy for each receiver, and hands the copy
     * to the connected client when the receiver is its user. Returns the message.
     */
    public static synchronized Message send(String fromUserId, Message message) {
        MessageContent content = message.getContent();
        int flag = flagOf(content);
        message.setSenderUserId(fromUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setObjectName(tagOf(content).value());
        message.setUId("u" + (lastId + 1) + "-" + System.nanoTime());
        message.setSentTime(nextTime());
        message.setSentStatus(Message.SentStatus.SENT);
        if ((flag & MessageTag.ISPERSISTED) != 0) {
            message.setMessageId(++lastId);
            store(box(fromUserId), message, false);
        }
        List<String> receivers = new ArrayList<>();
        if (message.getConversationType() == ConversationType.GROUP) {
            List<String> members = groups.get(message.getTargetId());
            if (members != null) {
                receivers.addAll(members);
            }
        } else {
            receivers.add(message.getTargetId());
        }
        for (String r : receivers) {
            if (r.equals(fromUserId)) {
                continue;
            }
            Message copy = new Message();
            copy.setConversationType(message.getConversationType());
            copy.setTargetId(message.getConversationType() == ConversationType.GROUP ? message.getTargetId() : fromUserId);
            copy.setSenderUserId(fromUserId);
            copy.setMessageDirection(Message.MessageDirection.RECEIVE);
            copy.setObjectName(message.getObjectName());
            copy.setUId(message.getUId());
            copy.setSentTime(message.getSentTime());
            copy.setReceivedTime(System.currentTimeMillis());
            copy.setSentStatus(Message.SentStatus.SENT);
            copy.setContent(copyOf(content));
            copy.getExpansion().putAll(message.getExpansion());
            if ((flag & MessageTag.ISPERSISTED) != 0) {
                copy.setMessageId(++lastId);
                store(box(r), copy, (flag & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED);
            }
            if (r.equals(connectedUser)) {
                client.onMessage(copy);
                continue;
            }
            if ((flag & MessageTag.STATUS) == 0) {
                box(r).offline.add(copy);
            }
            if (r.equals(pushUser) && box(r).pushReceive) {
                push.offline(copy);
            }
        }
        return message;
    }

    /**
     * Recalls a message sent by userId: every stored copy (by uid) gets a RecallNotificationMessage
     * as its content; a receiver whose client is connected is told. Returns the notification.
     */
    public static synchronized RecallNotificationMessage recall(String userId, Message message) {
        RecallNotificationMessage n = new RecallNotificationMessage(userId, System.currentTimeMillis(), message.getObjectName());
        MessageContent old = message.getContent();
        if (old instanceof TextMessage) {
            n.setRecallContent(((TextMessage) old).getContent());
        } else if (old instanceof ReferenceMessage) {
            n.setRecallContent(((ReferenceMessage) old).getEditSendText());
        }
        message.setContent(n);
        message.setObjectName(tagOf(n).value());
        for (Map.Entry<String, Box> e : boxes.entrySet()) {
            for (Message m : all(e.getValue())) {
                if (message.getUId() != null && message.getUId().equals(m.getUId())) {
                    m.setContent(n);
                    m.setObjectName(message.getObjectName());
                    Conversation c = e.getValue().conversations.get(key(m.getConversationType(), m.getTargetId()));
                    if (c != null && c.getLatestMessageId() == m.getMessageId()) {
                        c.setLatestMessage(n);
                        c.setObjectName(m.getObjectName());
                    }
                    if (e.getKey().equals(connectedUser) && !e.getKey().equals(userId)) {
                        client.onRecall(m, n);
                    }
                }
            }
        }
        return n;
    }

    // ---- live location sharing, used by the client and by tests as another device ----

    /** Joins (or starts) the conversation's location share; returns its users, the joiner last. */
    public static synchronized List<String> joinRealTimeLocation(String userId, ConversationType type, String targetId) {
        Map<String, double[]> share = shares.get(share(userId, type, targetId));
        if (share == null) {
            share = new LinkedHashMap<>();
            shares.put(share(userId, type, targetId), share);
        }
        if (!share.containsKey(userId)) {
            share.put(userId, new double[]{Double.NaN, Double.NaN});
            tellSharers(userId, type, targetId, Double.NaN, Double.NaN, false);
        }
        return new ArrayList<>(share.keySet());
    }

    public static synchronized void updateRealTimeLocation(String userId, ConversationType type, String targetId, double lat, double lng) {
        Map<String, double[]> share = shares.get(share(userId, type, targetId));
        if (share != null && share.containsKey(userId)) {
            share.put(userId, new double[]{lat, lng});
            tellSharers(userId, type, targetId, lat, lng, false);
        }
    }

    /** Leaves the share; the last one to leave ends it. */
    public static synchronized void quitRealTimeLocation(String userId, ConversationType type, String targetId) {
        Map<String, double[]> share = shares.get(share(userId, type, targetId));
        if (share != null && share.remove(userId) != null) {
            tellSharers(userId, type, targetId, Double.NaN, Double.NaN, true);
            if (share.isEmpty()) {
                shares.remove(share(userId, type, targetId));
            }
        }
    }

    /** The users of the conversation's share and their last positions (NaN before the first). */
    public static synchronized Map<String, double[]> realTimeLocations(String userId, ConversationType type, String targetId) {
        Map<String, double[]> share = shares.get(share(userId, type, targetId));
        return share == null ? new LinkedHashMap<String, double[]>() : new LinkedHashMap<>(share);
    }

    /** One key for a conversation as both sides name it (a private chat's target is the other user). */
    private static String share(String userId, ConversationType type, String targetId) {
        if (type == ConversationType.GROUP) {
            return "group:" + targetId;
        }
        return userId.compareTo(targetId) < 0 ? "private:" + userId + ":" + targetId : "private:" + targetId + ":" + userId;
    }

    private static void tellSharers(String userId, ConversationType type, String targetId, double lat, double lng, boolean quit) {
        Map<String, double[]> share = shares.get(share(userId, type, targetId));
        if (connectedUser != null && !connectedUser.equals(userId) && share != null && share.containsKey(connectedUser)) {
            client.onRealTimeLocation(type, type == ConversationType.GROUP ? targetId : userId, userId, lat, lng, quit);
        }
    }

    // ---- one user's store, used by the client ----

    /** Copies of the user's conversations of the given types, newest first. */
    public static synchronized List<Conversation> conversations(String userId, ConversationType... types) {
        Box b = box(userId);
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : b.conversations.values()) {
            for (ConversationType t : types) {
                if (c.getConversationType() == t) {
                    list.add(copyOf(b, c));
                }
            }
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        return list;
    }

    /** A copy of one conversation, or null. */
    public static synchronized Conversation conversation(String userId, ConversationType type, String targetId) {
        Box b = box(userId);
        Conversation c = b.conversations.get(key(type, targetId));
        return c == null ? null : copyOf(b, c);
    }

    /** The stored messages of a conversation, oldest first (a new list of the stored objects). */
    public static synchronized List<Message> messages(String userId, ConversationType type, String targetId) {
        List<Message> list = box(userId).messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    /** A stored message by id, or null. */
    public static synchronized Message message(String userId, int messageId) {
        for (Message m : all(box(userId))) {
            if (m.getMessageId() == messageId) {
                return m;
            }
        }
        return null;
    }

    public static synchronized int unreadCount(String userId, ConversationType... types) {
        int n = 0;
        for (Conversation c : conversations(userId, types)) {
            n += c.getUnreadMessageCount();
        }
        return n;
    }

    public static synchronized void clearUnread(String userId, ConversationType type, String targetId) {
        Box b = box(userId);
        Conversation c = b.conversations.get(key(type, targetId));
        if (c != null) {
            c.setUnreadMessageCount(0);
        }
        for (Message m : messages(userId, type, targetId)) {
            m.getReceivedStatus().setRead();
        }
    }

    /** The partner's messages to readerId sent up to the time (and not yet read) become READ in the partner's store. */
    public static synchronized void markRead(String readerId, String partnerId, long time) {
        List<Message> list = box(partnerId).messages.get(key(ConversationType.PRIVATE, readerId));
        for (int i = 0; list != null && i < list.size(); i++) {
            Message m = list.get(i);
            if (partnerId.equals(m.getSenderUserId()) && m.getSentTime() <= time && m.getSentStatus() == Message.SentStatus.SENT) {
                m.setSentStatus(Message.SentStatus.READ);
            }
        }
    }

    /** The sender's copy of the message (by uid) records that the member read it, and when. */
    public static synchronized void readByMember(String readerId, String uid) {
        for (Map.Entry<String, Box> e : boxes.entrySet()) {
            for (Message m : all(e.getValue())) {
                if (uid != null && uid.equals(m.getUId()) && e.getKey().equals(m.getSenderUserId())) {
                    if (m.getReadReceiptInfo() == null) {
                        ReadReceiptInfo info = new ReadReceiptInfo();
                        info.setIsReadReceiptMessage(true);
                        info.setRespondUserIdList(new HashMap<String, Long>());
                        m.setReadReceiptInfo(info);
                    }
                    m.getReadReceiptInfo().getRespondUserIdList().put(readerId, System.currentTimeMillis());
                }
            }
        }
    }

    /** Removes the conversation from the list (its messages stay, as in the real cloud). */
    public static synchronized boolean removeConversation(String userId, ConversationType type, String targetId) {
        return box(userId).conversations.remove(key(type, targetId)) != null;
    }

    public static synchronized void clearConversations(String userId, ConversationType... types) {
        Iterator<Conversation> it = box(userId).conversations.values().iterator();
        while (it.hasNext()) {
            ConversationType t = it.next().getConversationType();
            for (ConversationType x : types) {
                if (t == x) {
                    it.remove();
                    break;
                }
            }
        }
    }

    /** Pins or unpins; a missing conversation is created only if create is true. */
    public static synchronized boolean setTop(String userId, ConversationType type, String targetId, boolean top,
                                              boolean create) {
        Box b = box(userId);
        Conversation c = b.conversations.get(key(type, targetId));
        if (c == null) {
            if (!create) {
                return false;
            }
            c = new Conversation(type, targetId);
            b.conversations.put(key(type, targetId), c);
        }
        c.setTop(top);
        return true;
    }

    public static synchronized void setNotificationStatus(String userId, ConversationType type, String targetId,
                                                          Conversation.ConversationNotificationStatus status) {
        box(userId).muted.put(key(type, targetId), status);
    }

    public static synchronized Conversation.ConversationNotificationStatus notificationStatus(
            String userId, ConversationType type, String targetId) {
        Conversation.ConversationNotificationStatus s = box(userId).muted.get(key(type, targetId));
        return s == null ? Conversation.ConversationNotificationStatus.NOTIFY : s;
    }

    /** Deletes the conversation's messages sent at or before recordTime (0: all). */
    public static synchronized void cleanHistory(String userId, ConversationType type, String targetId, long recordTime) {
        Box b = box(userId);
        List<Message> list = b.messages.get(key(type, targetId));
        if (list == null) {
            return;
        }
        Iterator<Message> it = list.iterator();
        while (it.hasNext()) {
            long sent = it.next().getSentTime();
            if (recordTime <= 0 || sent <= recordTime) {
                it.remove();
            }
        }
        refreshLatest(b, type, targetId);
    }

    public static synchronized boolean deleteMessages(String userId, int[] messageIds) {
        Box b = box(userId);
        boolean any = false;
        for (Map.Entry<String, List<Message>> e : b.messages.entrySet()) {
            Iterator<Message> it = e.getValue().iterator();
            while (it.hasNext()) {
                Message m = it.next();
                for (int id : messageIds) {
                    if (m.getMessageId() == id) {
                        it.remove();
                        any = true;
                        refreshLatest(b, m.getConversationType(), m.getTargetId());
                        break;
                    }
                }
            }
        }
        return any;
    }

    public static synchronized boolean pushReceive(String userId) {
        return box(userId).pushReceive;
    }

    public static synchronized void setPushReceive(String userId, boolean receive) {
        box(userId).pushReceive = receive;
    }

    // ---- internals ----

    private static Box box(String userId) {
        Box b = boxes.get(userId);
        if (b == null) {
            b = new Box();
            boxes.put(userId, b);
        }
        return b;
    }

    private static String key(ConversationType type, String targetId) {
        return type.getValue() + ":" + targetId;
    }

    private static List<Message> all(Box b) {
        List<Message> list = new ArrayList<>();
        for (List<Message> l : b.messages.values()) {
            list.addAll(l);
        }
        return list;
    }

    private static void store(Box b, Message m, boolean counted) {
        String k = key(m.getConversationType(), m.getTargetId());
        List<Message> list = b.messages.get(k);
        if (list == null) {
            list = new ArrayList<>();
            b.messages.put(k, list);
        }
        list.add(m);
        Conversation c = b.conversations.get(k);
        if (c == null) {
            c = new Conversation(m.getConversationType(), m.getTargetId());
            b.conversations.put(k, c);
        }
        setLatest(c, m);
        if (counted) {
            c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        }
    }

    private static void setLatest(Conversation c, Message m) {
        c.setLatestMessage(m == null ? null : m.getContent());
        c.setLatestMessageId(m == null ? 0 : m.getMessageId());
        c.setObjectName(m == null ? null : m.getObjectName());
        c.setSenderUserId(m == null ? null : m.getSenderUserId());
        if (m != null) {
            c.setSentTime(m.getSentTime());
        }
    }

    private static void refreshLatest(Box b, ConversationType type, String targetId) {
        Conversation c = b.conversations.get(key(type, targetId));
        List<Message> list = b.messages.get(key(type, targetId));
        if (c != null) {
            setLatest(c, list == null || list.isEmpty() ? null : list.get(list.size() - 1));
        }
    }

    private static Conversation copyOf(Box b, Conversation c) {
        Conversation copy = c.copy();
        Conversation.ConversationNotificationStatus s = b.muted.get(key(c.getConversationType(), c.getTargetId()));
        if (s != null) {
            copy.setNotificationStatus(s);
        }
        return copy;
    }

    private static long nextTime() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static MessageTag tagOf(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(content.getClass().getName() + " has no @MessageTag");
        }
        return tag;
    }

    private static int flagOf(MessageContent content) {
        return tagOf(content).flag();
    }

    /** The receiver's own body, rebuilt from encode() through the (byte[]) constructor. */
    private static MessageContent copyOf(MessageContent content) {
        try {
            return content.getClass().getConstructor(byte[].class).newInstance((Object) content.encode());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(content.getClass().getName() + " needs a public (byte[]) constructor", e);
        }
    }
}
