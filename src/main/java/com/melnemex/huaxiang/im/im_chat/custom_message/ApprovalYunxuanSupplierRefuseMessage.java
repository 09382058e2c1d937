/*
 * Notice that a cloud-selection (云选) supplier was refused, sent by the server: content is the
 * JSON of an ApproveMessageBean (title, createTime, content).
 */
package com.melnemex.huaxiang.im.im_chat.custom_message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:yunxuan_supplier_refuse", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ApprovalYunxuanSupplierRefuseMessage extends MessageContent {
    private String content;

    public ApprovalYunxuanSupplierRefuseMessage(byte[] data) {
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
