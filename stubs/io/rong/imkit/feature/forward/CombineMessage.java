/*
 * Stand-in for RongCloud IMKit's CombineMessage ("RC:CombineMsg"): several forwarded messages in
 * one, as an HTML record (media URL) with a title, the names of the chat's members and a few
 * summary lines.
 */
package io.rong.imkit.feature.forward;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Conversation;
import io.rong.message.MediaMessageContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:CombineMsg", flag = MessageTag.ISCOUNTED)
public class CombineMessage extends MediaMessageContent {
    private String title;
    private Conversation.ConversationType conversationType;
    private List<String> nameList = new ArrayList<>();
    private List<String> summaryList = new ArrayList<>();

    private CombineMessage() {
    }

    /** A record at url (its HTML page) of a chat of the type, with its members' names and first lines. */
    public static CombineMessage obtain(Uri url, Conversation.ConversationType type, List<String> nameList, List<String> summaryList) {
        CombineMessage m = new CombineMessage();
        m.setLocalPath(url);
        m.conversationType = type;
        m.nameList = new ArrayList<>(nameList);
        m.summaryList = new ArrayList<>(summaryList);
        return m;
    }

    public CombineMessage(byte[] data) {
        JSONObject json = parse(data);
        readMedia(json);
        title = json.optString("title", null);
        String type = json.optString("conversationType", null);
        conversationType = type == null ? null : Conversation.ConversationType.valueOf(type);
        nameList = strings(json.optJSONArray("nameList"));
        summaryList = strings(json.optJSONArray("summaryList"));
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject json = new JSONObject();
            putMedia(json);
            json.put("title", title);
            json.put("conversationType", conversationType == null ? null : conversationType.name());
            json.put("nameList", new JSONArray(nameList));
            json.put("summaryList", new JSONArray(summaryList));
            return bytes(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> strings(JSONArray a) {
        List<String> list = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) {
            list.add(a.optString(i));
        }
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public List<String> getSummaryList() {
        return summaryList;
    }
}
