/*
 * 1:1 video call invite: content is the JSON {type "1001", userId, name, avatar, channelName}.
 * Passed on, not stored.
 */
package com.melnemex.huaxiang.im.im_chat.custom_message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * STATUS also keeps the message out of the unread count, so a call invite does not leave a badge
 * behind.
 */
@MessageTag(value = "app:video_call", flag = MessageTag.STATUS)
public class VideoCall_Message extends MessageContent {
    private String content;

    /**
     * Private, so outgoing invites are built only through obtain.
     */
    private VideoCall_Message(String content) {
        this.content = content;
    }

    /**
     * Used for a received invite: takes "content" from the payload and leaves an empty string when
     * it is missing.
     */
    public VideoCall_Message(byte[] data) {
        content = parse(data).optString("content", "");
    }

    /**
     * Takes content exactly as given; the caller builds the JSON text, and nothing here checks it.
     */
    public static VideoCall_Message obtain(String content) {
        return new VideoCall_Message(content);
    }

    /**
     * Sends content under the single "content" key the byte constructor reads on the other side.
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
