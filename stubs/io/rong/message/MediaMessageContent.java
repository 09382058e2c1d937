/*
 * Stand-in for RongCloud IMLib's MediaMessageContent: a message body with a file. The IM stand-in
 * does not upload: the media URL of a sent file is its local URI (same process), and a download
 * copies the media URL into the app's cache.
 */
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MediaMessageContent extends MessageContent {
    private Uri localPath;
    private Uri mediaUrl;
    private String name;
    private String extra;

    public Uri getLocalPath() {
        return localPath;
    }

    public void setLocalPath(Uri localPath) {
        this.localPath = localPath;
    }

    public Uri getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(Uri mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** Writes the media fields into a subclass's JSON. */
    protected void putMedia(JSONObject json) throws JSONException {
        json.put("localPath", localPath == null ? null : localPath.toString());
        json.put("remoteUrl", mediaUrl == null ? null : mediaUrl.toString());
        json.put("name", name);
        json.put("extra", extra);
        putMentionedInfo(json);
    }

    /** Reads what putMedia wrote. */
    protected void readMedia(JSONObject json) {
        String local = json.optString("localPath", null);
        String remote = json.optString("remoteUrl", null);
        localPath = local == null ? null : Uri.parse(local);
        mediaUrl = remote == null ? null : Uri.parse(remote);
        name = json.optString("name", null);
        extra = json.optString("extra", null);
        readMentionedInfo(json);
    }

    protected static Uri uri(JSONObject json, String key) {
        String s = json.optString(key, null);
        return s == null ? null : Uri.parse(s);
    }
}
