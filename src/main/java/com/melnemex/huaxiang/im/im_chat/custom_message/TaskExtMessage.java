/*
 * A task report, change or notice, sent by the server: content is a JSON object whose "type"
 * ("1" report, "2" change, "3" notice) picks its bean; the expansion's "status" tells whether
 * it was handled.
 */
package com.melnemex.huaxiang.im.im_chat.custom_message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:task_ext", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TaskExtMessage extends MessageContent {
    private String content;

    public TaskExtMessage(byte[] data) {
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
