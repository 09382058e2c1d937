/*
 * A shared think-tank article or video, sent by the server when a user shares it (studyShare type
 * 6): title, cover picture, articleType ("1" article, "2" video) and the article's id.
 */
package com.melnemex.huaxiang.im.im_chat.custom_message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type name has a different form from the app: tags of the other messages, but it must still
 * match the sender's exactly, or received messages are not decoded as this class.
 */
@MessageTag(value = "RC:ArticleMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RongPrivateArticleMsgMessage extends MessageContent {
    private String title;
    private String cover;
    /**
     * Kept as the raw string from the JSON and never checked against the known values, so callers
     * must handle an unknown or empty type.
     */
    private String articleType;
    private String articleId;

    /**
     * Each missing key becomes an empty string, so none of the getters returns null.
     */
    public RongPrivateArticleMsgMessage(byte[] data) {
        JSONObject json = parse(data);
        title = json.optString("title", "");
        cover = json.optString("cover", "");
        articleType = json.optString("articleType", "");
        articleId = json.optString("articleId", "");
    }

    /**
     * Uses the same four keys the byte constructor reads, so a message survives an
     * encode-then-decode round trip unchanged.
     */
    @Override
    public byte[] encode() {
        try {
            JSONObject json = new JSONObject();
            json.put("title", title);
            json.put("cover", cover);
            json.put("articleType", articleType);
            json.put("articleId", articleId);
            return bytes(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getArticleType() {
        return articleType;
    }

    /**
     * Empty when the sender left the id out; check for that before looking the article up.
     */
    public String getArticleId() {
        return articleId;
    }
}
