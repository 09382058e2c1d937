package com.melnemex.huaxiang.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * File helpers: the category of a file extension (图片, 视频, 音频, 文档, 未知) and, for documents,
 * its kind (word, xls, ppt, pdf, text), size reading and formatting, copying, and opening a local
 * file in another app.
 */
public class FileUtils {

    /** Unit arguments of getFileOrFilesSize. */
    private static final int SIZETYPE_KB = 2;
    private static final int SIZETYPE_MB = 3;
    private static final int SIZETYPE_GB = 4;

    private static final String FILE_PROVIDER = "com.melnemex.huaxiang.fileprovider";

    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");
    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "avi", "mov", "mkv", "wmv", "flv",
            "rm", "rmvb", "mpg", "mpeg", "m4v");
    private static final List<String> AUDIO = Arrays.asList("mp3", "wav", "aac", "amr", "m4a", "flac", "ogg", "wma");
    private static final List<String> WORD = Arrays.asList("doc", "docx", "wps");
    private static final List<String> XLS = Arrays.asList("xls", "xlsx", "csv");
    private static final List<String> PPT = Arrays.asList("ppt", "pptx");
    private static final List<String> PDF = Arrays.asList("pdf");
    private static final List<String> TEXT = Arrays.asList("txt");

    /**
     * The category of an extension such as "png": 图片, 视频, 音频, 文档 or, for anything else,
     * 未知.
     */
    public static String getFileType(String extension) {
        String ext = normalize(extension);
        if (IMAGE.contains(ext)) {
            return "图片";
        } else if (VIDEO.contains(ext)) {
            return "视频";
        } else if (AUDIO.contains(ext)) {
            return "音频";
        } else if (!"未知".equals(getDocType(ext))) {
            return "文档";
        }
        return "未知";
    }

    /**
     * The kind of a document extension: word, xls, ppt, pdf, text, or 未知 for anything else.
     */
    public static String getDocType(String extension) {
        String ext = normalize(extension);
        if (WORD.contains(ext)) {
            return "word";
        } else if (XLS.contains(ext)) {
            return "xls";
        } else if (PPT.contains(ext)) {
            return "ppt";
        } else if (PDF.contains(ext)) {
            return "pdf";
        } else if (TEXT.contains(ext)) {
            return "text";
        }
        return "未知";
    }

    private static String normalize(String extension) {
        return extension == null ? "" : extension.trim().toLowerCase(Locale.ROOT);
    }

    /**
     * Size of a file, or of all files under a folder, in the unit 1 = B, 2 = KB, 3 = MB, 4 = GB.
     * A missing path gives 0.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        File file = new File(filePath);
        long size = file.isDirectory() ? getFolderSize(file) : file.length();
        return formatFileSize(size, sizeType);
    }

    private static long getFolderSize(File dir) {
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += child.isDirectory() ? getFolderSize(child) : child.length();
            }
        }
        return size;
    }

    private static double formatFileSize(long size, int sizeType) {
        switch (sizeType) {
            case SIZETYPE_KB:
                return size / 1024d;
            case SIZETYPE_MB:
                return size / (1024d * 1024);
            case SIZETYPE_GB:
                return size / (1024d * 1024 * 1024);
            default:
                return size;
        }
    }

    /**
     * A byte count as text in the largest fitting unit with two decimals, e.g. 1536 gives "1.50KB".
     */
    public static String DoubleFormat(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024d * 1024)) + "MB";
        }
        return df.format(size / (1024d * 1024 * 1024)) + "GB";
    }

    public static String DoubleFormat(int size) {
        return DoubleFormat((long) size);
    }

    /**
     * Copies the file at oldPath to newPath, creating the target folder. Nothing is copied when
     * oldPath does not exist. When the copy fails after the target was opened, the target file is
     * deleted.
     */
    public static void copyFile(String oldPath, String newPath) {
        File source = new File(oldPath);
        if (!source.exists()) {
            return;
        }
        File target = new File(newPath);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (out != null) {
                close(out);
                target.delete();
            }
        } finally {
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * True when the path is a content:// URI rather than a file path.
     */
    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }

    /**
     * Opens a local file in an app that can view it, choosing the MIME type from the extension of
     * fileName. The uri may be a content:// URI, a file:// URI or a plain path; a path is handed
     * over through the app's FileProvider. Without a suitable app a toast says so.
     */
    public static void openFile(Context context, String fileName, Uri uri) {
        Uri target = uri;
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            target = FileProvider.getUriForFile(context, FILE_PROVIDER, new File(uri.getPath()));
        }
        String extension = "";
        if (fileName != null && fileName.contains(".")) {
            extension = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(target, mimeType == null ? "*/*" : mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortToastCenter(context, "没有可以打开该文件的应用");
        }
    }
}
