/*
 * A business card: content is the JSON {id, name, avatar} of the recommended user.
 */
package com.melnemex.huaxiang.im.im_chat.custom_message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ISCOUNTED counts the message toward unread totals and ISPERSISTED stores it in local history.
 */
@MessageTag(value = "app:card", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class BusinessCard_Message extends MessageContent {
    private String content;

    /**
     * Used only by obtain, to build a card for sending.
     */
    private BusinessCard_Message(String content) {
        this.content = content;
    }

    /**
     * Decoding path for received bytes; a missing "content" key yields an empty string, not null.
     */
    public BusinessCard_Message(byte[] data) {
        content = parse(data).optString("content", "");
    }

    public static BusinessCard_Message obtain(String content) {
        return new BusinessCard_Message(content);
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject json = new JSONObject();
            json.put("content", content);
            return bytes(json);
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, since encode declares no checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    public String getContent() {
        return content;
    }
}
