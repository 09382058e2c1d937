/*
 * A task approval for the superior, sent by the server: content is a JSON object whose "type"
 * ("1"/"2") picks the card; the expansion's "status" tells whether it was handled.
 */
package com.melnemex.huaxiang.im.im_chat.custom_message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:task_superior", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TaskSuperiorMessage extends MessageContent {
    private String content;

    public TaskSuperiorMessage(byte[] data) {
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
