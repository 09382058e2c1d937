/*
 * A group notice (通知) sent in a group chat: the notice text and the id under which it was
 * published (GroupMapper.publicGroupNews), by which members confirm and look up who received it.
 */
package com.melnemex.huaxiang.im.im_chat.custom_message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:notice", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class NoticeMessage extends MessageContent {
    private String content;
    private String newId;

    private NoticeMessage(String content, String newId) {
        this.content = content;
        this.newId = newId;
    }

    public NoticeMessage(byte[] data) {
        JSONObject json = parse(data);
        content = json.optString("content", "");
        newId = json.optString("newId", "");
    }

    public static NoticeMessage obtain(String content, String newId) {
        return new NoticeMessage(content, newId);
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject json = new JSONObject();
            json.put("content", content);
            json.put("newId", newId);
            return bytes(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getContent() {
        return content;
    }

    public String getNewId() {
        return newId;
    }
}
