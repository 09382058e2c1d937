/*
 * Stand-in for PictureSelector (com.luck.picture.lib), both 2.x and 3.x: one picked item, made
 * from a Uri the device's picker returned.
 *   path      the Uri as returned (content://... or file://...)
 *   realPath  an absolute file path to the item: the file itself for a file Uri, else a copy of
 *             the content in the app's cache folder (picture_selector/)
 *   cutPath   the same as realPath (the stand-in does not crop)
 *   fileName  the item's display name, given the extension of its mime type if it has none
 *   mimeType  from the content resolver, else from the name's extension ("image/jpeg" ...)
 *   size      bytes of the file at realPath
 *   duration  milliseconds, for video and audio (0 if the file can't be read as media)
 */
package com.luck.picture.lib.entity;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class LocalMedia {

    private String path;
    private String realPath;
    private String fileName;
    private String mimeType;
    private long size;
    private long duration;

    /** Reads the item at uri; copies content Uris into the cache so realPath is a real file. */
    public static LocalMedia fromUri(Context context, Uri uri) throws IOException {
        LocalMedia media = new LocalMedia();
        media.path = uri.toString();
        File file;
        if ("file".equals(uri.getScheme())) {
            file = new File(uri.getPath());
            media.fileName = file.getName();
        } else {
            ContentResolver resolver = context.getContentResolver();
            media.mimeType = resolver.getType(uri);
            media.fileName = displayName(resolver, uri);
            if (media.fileName.indexOf('.') < 0 && media.mimeType != null) {
                String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(media.mimeType);
                if (ext != null) {
                    media.fileName = media.fileName + "." + ext;
                }
            }
            File dir = new File(context.getCacheDir(), "picture_selector/" + System.nanoTime());
            dir.mkdirs();
            file = new File(dir, media.fileName);
            copy(resolver, uri, file);
        }
        if (media.mimeType == null) {
            int dot = media.fileName.lastIndexOf('.');
            if (dot >= 0) {
                String ext = media.fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
                media.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            }
        }
        media.realPath = file.getAbsolutePath();
        media.size = file.length();
        if (media.mimeType != null && (media.mimeType.startsWith("video/") || media.mimeType.startsWith("audio/"))) {
            media.duration = readDuration(media.realPath);
        }
        return media;
    }

    private static String displayName(ContentResolver resolver, Uri uri) {
        Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        String last = uri.getLastPathSegment();
        return last != null ? last : "media";
    }

    private static void copy(ContentResolver resolver, Uri uri, File to) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private static long readDuration(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value != null ? Long.parseLong(value) : 0;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing to free
            }
        }
    }

    public String getPath() {
        return path;
    }

    public String getRealPath() {
        return realPath;
    }

    public String getCutPath() {
        return realPath;
    }

    /** The file to use: realPath (there is no crop or compressed copy). */
    public String getAvailablePath() {
        return realPath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }
}
