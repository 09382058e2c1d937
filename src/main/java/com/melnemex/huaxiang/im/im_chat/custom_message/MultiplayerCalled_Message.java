/*
 * Group voice call end signal: content is the JSON {type, userId, name, avatar, channelName};
 * type "1002" left, "1003" no answer, "1004" callee quit, "1006" caller cancelled. Passed on,
 * not stored.
 */
package com.melnemex.huaxiang.im.im_chat.custom_message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:multiplayer_called", flag = MessageTag.STATUS)
public class MultiplayerCalled_Message extends MessageContent {
    private String content;

    private MultiplayerCalled_Message(String content) {
        this.content = content;
    }

    public MultiplayerCalled_Message(byte[] data) {
        content = parse(data).optString("content", "");
    }

    public static MultiplayerCalled_Message obtain(String content) {
        return new MultiplayerCalled_Message(content);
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
