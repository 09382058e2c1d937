/*
 * 1:1 video call end signal: content is the JSON {type, userId, name, avatar, channelName}; type
 * "1002" hung up or declined, "1003" no answer. Passed on, not stored.
 */
package com.melnemex.huaxiang.im.im_chat.custom_message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:video_call_end", flag = MessageTag.STATUS)
public class VideoCallEnd_Message extends MessageContent {
    private String content;

    private VideoCallEnd_Message(String content) {
        this.content = content;
    }

    public VideoCallEnd_Message(byte[] data) {
        content = parse(data).optString("content", "");
    }

    public static VideoCallEnd_Message obtain(String content) {
        return new VideoCallEnd_Message(content);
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
