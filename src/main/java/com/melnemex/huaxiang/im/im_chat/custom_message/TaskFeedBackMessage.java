/*
 * A task feedback request, sent by the server: content is the JSON of a TaskFeedBackMessageBean;
 * the expansion's "status" is "1" once answered.
 */
package com.melnemex.huaxiang.im.im_chat.custom_message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:task_feedback", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TaskFeedBackMessage extends MessageContent {
    private String content;

    public TaskFeedBackMessage(byte[] data) {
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
