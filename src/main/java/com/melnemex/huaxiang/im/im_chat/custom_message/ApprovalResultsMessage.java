/*
 * An approval's result, sent by the server: content is the JSON of an ApproveMessageBean; the
 * message expansion's "status" tells whether it was handled.
 */
package com.melnemex.huaxiang.im.im_chat.custom_message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:approval_result", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ApprovalResultsMessage extends MessageContent {
    private String content;

    public ApprovalResultsMessage(byte[] data) {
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
