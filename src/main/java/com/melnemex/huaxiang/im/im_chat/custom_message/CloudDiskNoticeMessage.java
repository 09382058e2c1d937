/*
 * A cloud-disk message: content is the JSON map of a shared file (fileName, fileSize,
 * fileDownloadUrl, directory, ...) or of a cloud-disk notice (message, messageType).
 */
package com.melnemex.huaxiang.im.im_chat.custom_message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:clouddisk", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CloudDiskNoticeMessage extends MessageContent {
    private String content;

    private CloudDiskNoticeMessage(String content) {
        this.content = content;
    }

    public CloudDiskNoticeMessage(byte[] data) {
        content = parse(data).optString("content", "");
    }

    public static CloudDiskNoticeMessage obtain(String content) {
        return new CloudDiskNoticeMessage(content);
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
