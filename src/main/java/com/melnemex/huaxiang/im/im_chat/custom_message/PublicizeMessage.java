/*
 * A publicity message, sent by the server: content is the JSON array of PublicizeMessageBean
 * cards {title, content, cover, ratio, itemType}.
 */
package com.melnemex.huaxiang.im.im_chat.custom_message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:publicize", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class PublicizeMessage extends MessageContent {
    private String content;

    public PublicizeMessage(byte[] data) {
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
