/*
 * Stand-in for RongCloud IMLib's Message: a message body with its conversation, sender, ids, times,
 * send/receive state, extra and expansion. The IM cloud stand-in (server.ImCloud) fills the ids and
 * times when the message is sent. Parcelable (e.g. as an Intent extra): the body travels as its
 * class name and encode() bytes and is rebuilt through its (byte[]) constructor.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class Message implements Parcelable {
    public enum MessageDirection {
        SEND, RECEIVE
    }

    public enum SentStatus {
        SENDING(10), FAILED(20), SENT(30), RECEIVED(40), READ(50), DESTROYED(60), CANCELED(70);

        private final int value;

        SentStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static SentStatus setValue(int value) {
            for (SentStatus s : values()) {
                if (s.value == value) {
                    return s;
                }
            }
            return SENDING;
        }
    }

    public static class ReceivedStatus {
        private boolean read;
        private boolean listened;

        public boolean isRead() {
            return read;
        }

        public void setRead() {
            read = true;
        }

        public boolean isListened() {
            return listened;
        }

        public void setListened() {
            listened = true;
        }
    }

    private Conversation.ConversationType conversationType;
    private String targetId;
    private int messageId;
    private String uId;
    private MessageDirection messageDirection = MessageDirection.SEND;
    private String senderUserId;
    private ReceivedStatus receivedStatus = new ReceivedStatus();
    private SentStatus sentStatus = SentStatus.SENDING;
    private long receivedTime;
    private long sentTime;
    private String objectName;
    private MessageContent content;
    private String extra;
    private HashMap<String, String> expansion;
    private ReadReceiptInfo readReceiptInfo;

    public Message() {
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message m = new Message();
        m.targetId = targetId;
        m.conversationType = type;
        m.content = content;
        return m;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public ReceivedStatus getReceivedStatus() {
        return receivedStatus;
    }

    public void setReceivedStatus(ReceivedStatus receivedStatus) {
        this.receivedStatus = receivedStatus;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** Never null: an empty map when the message has no expansion. */
    public HashMap<String, String> getExpansion() {
        if (expansion == null) {
            expansion = new HashMap<>();
        }
        return expansion;
    }

    public void setExpansion(HashMap<String, String> expansion) {
        this.expansion = expansion;
    }

    public ReadReceiptInfo getReadReceiptInfo() {
        return readReceiptInfo;
    }

    public void setReadReceiptInfo(ReadReceiptInfo readReceiptInfo) {
        this.readReceiptInfo = readReceiptInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationType == null ? null : conversationType.name());
        dest.writeString(targetId);
        dest.writeInt(messageId);
        dest.writeString(uId);
        dest.writeString(messageDirection.name());
        dest.writeString(senderUserId);
        dest.writeInt(receivedStatus.isRead() ? 1 : 0);
        dest.writeInt(receivedStatus.isListened() ? 1 : 0);
        dest.writeString(sentStatus.name());
        dest.writeLong(receivedTime);
        dest.writeLong(sentTime);
        dest.writeString(objectName);
        dest.writeString(content == null ? null : content.getClass().getName());
        if (content != null) {
            dest.writeByteArray(content.encode());
        }
        dest.writeString(extra);
        dest.writeSerializable(expansion);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        @SuppressWarnings("unchecked")
        public Message createFromParcel(Parcel in) {
            Message m = new Message();
            String type = in.readString();
            m.conversationType = type == null ? null : Conversation.ConversationType.valueOf(type);
            m.targetId = in.readString();
            m.messageId = in.readInt();
            m.uId = in.readString();
            m.messageDirection = MessageDirection.valueOf(in.readString());
            m.senderUserId = in.readString();
            if (in.readInt() == 1) {
                m.receivedStatus.setRead();
            }
            if (in.readInt() == 1) {
                m.receivedStatus.setListened();
            }
            m.sentStatus = SentStatus.valueOf(in.readString());
            m.receivedTime = in.readLong();
            m.sentTime = in.readLong();
            m.objectName = in.readString();
            String cls = in.readString();
            if (cls != null) {
                try {
                    m.content = (MessageContent) Class.forName(cls).getConstructor(byte[].class)
                            .newInstance((Object) in.createByteArray());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("cannot rebuild " + cls, e);
                }
            }
            m.extra = in.readString();
            m.expansion = (HashMap<String, String>) in.readSerializable();
            return m;
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
