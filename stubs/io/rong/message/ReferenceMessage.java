/*
 * Stand-in for RongCloud IMLib's ReferenceMessage ("RC:ReferenceMsg"): a reply text that quotes
 * another message's body (kept with its class so it can be rebuilt).
 */
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:ReferenceMsg", flag = MessageTag.ISCOUNTED)
public class ReferenceMessage extends MessageContent {
    private String userId;
    private MessageContent referenceContent;
    private String referMsgUid;
    private String editSendText;

    private ReferenceMessage() {
    }

    public ReferenceMessage(byte[] data) {
        JSONObject json = parse(data);
        userId = json.optString("userId", null);
        referMsgUid = json.optString("referMsgUid", null);
        editSendText = json.optString("content", null);
        readMentionedInfo(json);
        String cls = json.optString("referClass", null);
        if (cls != null) {
            try {
                referenceContent = (MessageContent) Class.forName(cls).getConstructor(byte[].class)
                        .newInstance((Object) json.getString("referMsg").getBytes("UTF-8"));
            } catch (Exception e) {
                throw new IllegalArgumentException("cannot rebuild the quoted message " + cls, e);
            }
        }
    }

    public static ReferenceMessage obtainMessage(String userId, MessageContent content, String referMsgUid) {
        ReferenceMessage m = new ReferenceMessage();
        m.userId = userId;
        m.referenceContent = content;
        m.referMsgUid = referMsgUid;
        return m;
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject json = new JSONObject();
            json.put("userId", userId);
            json.put("referMsgUid", referMsgUid);
            json.put("content", editSendText);
            if (referenceContent != null) {
                json.put("referClass", referenceContent.getClass().getName());
                json.put("referMsg", new String(referenceContent.encode(), "UTF-8"));
            }
            putMentionedInfo(json);
            return bytes(json);
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getUserId() {
        return userId;
    }

    public MessageContent getReferenceContent() {
        return referenceContent;
    }

    public String getEditSendText() {
        return editSendText;
    }

    public void setEditSendText(String editSendText) {
        this.editSendText = editSendText;
    }
}
