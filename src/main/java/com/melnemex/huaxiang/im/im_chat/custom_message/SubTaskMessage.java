/*
 * A sub-task notice, sent by the server: content is the JSON of a SubTaskMessageBean.
 */
package com.melnemex.huaxiang.im.im_chat.custom_message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stored and counted as unread under "app:subtask"; a sender has to use this exact type name.
 */
@MessageTag(value = "app:subtask", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class SubTaskMessage extends MessageContent {
    private String content;

    /**
     * content stays undecoded JSON text; turning it into the bean is left to whoever reads it, and
     * a missing key gives "".
     */
    public SubTaskMessage(byte[] data) {
        content = parse(data).optString("content", "");
    }

    /**
     * Wraps content back under the single "content" key, the same one the constructor reads.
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
