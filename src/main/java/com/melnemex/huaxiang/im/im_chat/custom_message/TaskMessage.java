/*
 * A task notice, sent by the server: content is the JSON of a TaskMessageBean.
 */
package com.melnemex.huaxiang.im.im_chat.custom_message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as "app:task"; it is stored and counted as unread like the other task messages.
 */
@MessageTag(value = "app:task", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TaskMessage extends MessageContent {
    private String content;

    /**
     * Keeps the JSON text of content without parsing it; an absent key leaves an empty string.
     */
    public TaskMessage(byte[] data) {
        content = parse(data).optString("content", "");
    }

    /**
     * Puts content under "content", the key the byte constructor reads, so encode and decode
     * mirror each other.
     */
    @Override
    public byte[] encode() {
        try {
            JSONObject json = new JSONObject();
            json.put("content", content);
            return bytes(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getContent() {
        return content;
    }
}
