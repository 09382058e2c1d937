/*
 * Group video call signal to the group, as MultiplayerCall_Message. Passed on, not stored.
 */
package com.melnemex.huaxiang.im.im_chat.custom_message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The STATUS flag makes the message neither stored in history nor counted as unread.
 */
@MessageTag(value = "app:multiplayer_call_video", flag = MessageTag.STATUS)
public class MultiplayerCall_VideoMessage extends MessageContent {
    private String content;

    /**
     * Reached only through obtain, when a signal is built for sending.
     */
    private MultiplayerCall_VideoMessage(String content) {
        this.content = content;
    }

    public MultiplayerCall_VideoMessage(byte[] data) {
        // Decoding path; a missing "content" key gives an empty string.
        content = parse(data).optString("content", "");
    }

    public static MultiplayerCall_VideoMessage obtain(String content) {
        return new MultiplayerCall_VideoMessage(content);
    }

    @Override
    public byte[] encode() {
        // Wraps content under the single key "content", the same key the byte constructor reads
        // back.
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
