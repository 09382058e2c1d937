/*
 * A shared study item (学习), sent by the server: its title, cover picture and the page it links to.
 */
package com.melnemex.huaxiang.im.im_chat.custom_message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "app:study" is the type name the sender must use too; ISPERSISTED keeps the message in local
 * history and ISCOUNTED adds it to the conversation's unread count.
 */
@MessageTag(value = "app:study", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RongCustomMessage extends MessageContent {
    private String title;
    private String cover;
    private String url;

    /**
     * This is the only constructor, so an instance only ever comes from received bytes; any of the
     * three keys that is missing becomes an empty string, not null.
     */
    public RongCustomMessage(byte[] data) {
        JSONObject json = parse(data);
        title = json.optString("title", "");
        cover = json.optString("cover", "");
        url = json.optString("url", "");
    }

    /**
     * Writes back the same three keys the constructor reads, so decoding this output gives the
     * same values.
     */
    @Override
    public byte[] encode() {
        try {
            JSONObject json = new JSONObject();
            json.put("title", title);
            json.put("cover", cover);
            json.put("url", url);
            return bytes(json);
        } catch (JSONException e) {
            // The checked JSONException from put is rethrown unchecked, so encode declares no
            // exception.
            throw new IllegalStateException(e);
        }
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }
}
