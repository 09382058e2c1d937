/*
 * Stand-in for RongCloud IMKit's FileTypeUtils: an icon for a file name (Android's own drawables;
 * the stand-in carries no resources) and a view intent for a local file by its MIME type.
 */
package io.rong.imkit.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.Locale;

public class FileTypeUtils {

    public static int fileTypeImageId(Context context, String fileName) {
        String ext = extension(fileName);
        if (ext.equals("directory")) {
            return android.R.drawable.ic_menu_more;
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime == null) {
            return android.R.drawable.ic_menu_agenda;
        }
        if (mime.startsWith("image/")) {
            return android.R.drawable.ic_menu_gallery;
        }
        if (mime.startsWith("video/")) {
            return android.R.drawable.ic_media_play;
        }
        if (mime.startsWith("audio/")) {
            return android.R.drawable.ic_lock_silent_mode_off;
        }
        return android.R.drawable.ic_menu_agenda;
    }

    /** An ACTION_VIEW intent for the file, or null when its type is unknown. */
    public static Intent getOpenFileIntent(Context context, String fileName, Uri fileUri) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(fileName));
        if (mime == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(fileUri, mime);
        return intent;
    }

    private static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
