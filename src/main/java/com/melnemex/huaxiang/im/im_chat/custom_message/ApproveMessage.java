/*
 * An approval to handle, sent by the server: content is the JSON of an ApproveMessageBean; the
 * message expansion carries "status" and "tipMsg" once it is handled. The object name is the
 * one MessageHistoryBean lists.
 */
package com.melnemex.huaxiang.im.im_chat.custom_message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:app:approve", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ApproveMessage extends MessageContent {
    private String content;

    public ApproveMessage(byte[] data) {
        content = parse(data).optString("content", "");
    }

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
