/*
 * Group voice call signal to the group: content is the JSON {type, userId, name, avatar, userList,
 * addList, channelName, mToUid, mInviteeUser}; type "1001" invites. Passed on, not stored.
 */
package com.melnemex.huaxiang.im.im_chat.custom_message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:multiplayer_call", flag = MessageTag.STATUS)
public class MultiplayerCall_Message extends MessageContent {
    private String content;

    private MultiplayerCall_Message(String content) {
        this.content = content;
    }

    public MultiplayerCall_Message(byte[] data) {
        content = parse(data).optString("content", "");
    }

    public static MultiplayerCall_Message obtain(String content) {
        return new MultiplayerCall_Message(content);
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
