/*
 * Stand-in for RongCloud IMLib's FileMessage ("RC:FileMsg"): a file with its name, size and type
 * (extension); obtain reads them from the local file (file:// or content:// URI).
 */
package io.rong.message;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import io.rong.imlib.MessageTag;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:FileMsg", flag = MessageTag.ISCOUNTED)
public class FileMessage extends MediaMessageContent {
    private long size;
    private String type;

    private FileMessage() {
    }

    public FileMessage(byte[] data) {
        JSONObject json = parse(data);
        readMedia(json);
        size = json.optLong("size");
        type = json.optString("type", "");
    }

    public static FileMessage obtain(Uri localUri) {
        return obtain(null, localUri);
    }

    public static FileMessage obtain(Context context, Uri localUri) {
        FileMessage m = new FileMessage();
        m.setLocalPath(localUri);
        String name = null;
        if ("content".equals(localUri.getScheme()) && context != null) {
            Cursor c = context.getContentResolver().query(localUri, null, null, null, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    int n = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    int s = c.getColumnIndex(OpenableColumns.SIZE);
                    name = n >= 0 ? c.getString(n) : null;
                    m.size = s >= 0 ? c.getLong(s) : 0;
                }
                c.close();
            }
        } else if (localUri.getPath() != null) {
            File f = new File(localUri.getPath());
            name = f.getName();
            m.size = f.length();
        }
        if (name == null) {
            name = localUri.getLastPathSegment();
        }
        m.setName(name);
        int dot = name == null ? -1 : name.lastIndexOf('.');
        m.type = dot < 0 ? "" : name.substring(dot + 1);
        return m;
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject json = new JSONObject();
            putMedia(json);
            json.put("size", size);
            json.put("type", type);
            return bytes(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public Uri getFileUrl() {
        return getMediaUrl();
    }

    public void setFileUrl(Uri url) {
        setMediaUrl(url);
    }
}
