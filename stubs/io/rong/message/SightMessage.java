/*
 * Stand-in for RongCloud IMLib's SightMessage ("RC:SightMsg"): a short video with its duration
 * (seconds), size and thumbnail URI.
 */
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:SightMsg", flag = MessageTag.ISCOUNTED)
public class SightMessage extends MediaMessageContent {
    private int duration;
    private long size;
    private Uri thumbUri;

    private SightMessage() {
    }

    public SightMessage(byte[] data) {
        JSONObject json = parse(data);
        readMedia(json);
        duration = json.optInt("duration");
        size = json.optLong("size");
        thumbUri = uri(json, "thumbUri");
    }

    public static SightMessage obtain(Uri localUri, int duration) {
        SightMessage m = new SightMessage();
        m.setLocalPath(localUri);
        m.duration = duration;
        if (localUri.getPath() != null) {
            File f = new File(localUri.getPath());
            m.setName(f.getName());
            m.size = f.length();
        }
        return m;
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject json = new JSONObject();
            putMedia(json);
            json.put("duration", duration);
            json.put("size", size);
            json.put("thumbUri", thumbUri == null ? null : thumbUri.toString());
            return bytes(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public Uri getThumbUri() {
        return thumbUri;
    }
}
