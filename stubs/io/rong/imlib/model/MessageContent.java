/*
 * Stand-in for RongCloud IMLib's MessageContent, the base of every message body. Contract kept by
 * the IM stand-in: each subclass carries @MessageTag, encode() returns its JSON as UTF-8 bytes, and
 * a public (byte[]) constructor rebuilds it from those bytes (the IM cloud stand-in copies every
 * body it delivers that way). The Parcelable members have defaults, so subclasses may leave them.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageContent implements Parcelable {
    private MentionedInfo mentionedInfo;

    public abstract byte[] encode();

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    /** Writes the mention info, if any, into a subclass's JSON. */
    protected void putMentionedInfo(JSONObject json) throws JSONException {
        if (mentionedInfo == null) {
            return;
        }
        JSONObject m = new JSONObject();
        m.put("type", mentionedInfo.getType().name());
        m.put("userIdList", new JSONArray(mentionedInfo.getMentionedUserIdList()));
        m.put("mentionedContent", mentionedInfo.getMentionedContent());
        json.put("mentionedInfo", m);
    }

    /** Reads the mention info written by putMentionedInfo. */
    protected void readMentionedInfo(JSONObject json) {
        JSONObject m = json.optJSONObject("mentionedInfo");
        if (m == null) {
            return;
        }
        List<String> ids = new ArrayList<>();
        JSONArray a = m.optJSONArray("userIdList");
        for (int i = 0; a != null && i < a.length(); i++) {
            ids.add(a.optString(i));
        }
        mentionedInfo = new MentionedInfo(MentionedInfo.MentionedType.valueOf(m.optString("type", "PART")), ids,
                m.optString("mentionedContent", null));
    }

    /** The JSON of a (byte[]) constructor's argument. */
    protected static JSONObject parse(byte[] data) {
        try {
            return new JSONObject(new String(data, "UTF-8"));
        } catch (Exception e) {
            throw new IllegalArgumentException("not a JSON message body", e);
        }
    }

    /** UTF-8 bytes of a JSON body. */
    protected static byte[] bytes(JSONObject json) {
        try {
            return json.toString().getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
