/*
 * Group video call end signal, as MultiplayerCalled_Message. Passed on, not stored.
 */
package com.melnemex.huaxiang.im.im_chat.custom_message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The STATUS flag means the message is delivered but not saved or counted.
 */
@MessageTag(value = "app:multiplayer_called_video", flag = MessageTag.STATUS)
public class MultiplayerCalled_videoMessage extends MessageContent {
    private String content;

    private MultiplayerCalled_videoMessage(String content) {
        this.content = content;
    }

    /**
     * Decoding path; without a "content" key the content is an empty string.
     */
    public MultiplayerCalled_videoMessage(byte[] data) {
        content = parse(data).optString("content", "");
    }

    /**
     * Builds an end signal for sending from the content JSON text.
     */
    public static MultiplayerCalled_videoMessage obtain(String content) {
        return new MultiplayerCalled_videoMessage(content);
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject json = new JSONObject();
            json.put("content", content);
            return bytes(json);
        } catch (JSONException e) {
            // A JSON failure is turned into an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    public String getContent() {
        return content;
    }
}
