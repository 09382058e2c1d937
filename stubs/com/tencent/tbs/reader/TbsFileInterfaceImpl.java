/*
 * Stand-in for the TBS file reader (com.tencent.tbs.reader.TbsFileInterfaceImpl), a document
 * renderer. It does not render documents: it knows the common document extensions and, for an
 * existing file, shows the file's name and size in a TextView placed in the given FrameLayout.
 */
package com.tencent.tbs.reader;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TbsFileInterfaceImpl {

    private static final TbsFileInterfaceImpl INSTANCE = new TbsFileInterfaceImpl();
    private static final List<String> EXTENSIONS =
            Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt");

    private TextView shown;

    private TbsFileInterfaceImpl() {
    }

    public static TbsFileInterfaceImpl getInstance() {
        return INSTANCE;
    }

    /** Whether a file with this extension (without the dot, any case) can be opened. */
    public static boolean canOpenFileExt(String ext) {
        return ext != null && EXTENSIONS.contains(ext.toLowerCase(Locale.ROOT));
    }

    /**
     * Opens params' "filePath" (a path or file:// Uri) with extension "fileExt". When the file
     * exists and the extension is known, shows its name and size in container (if given), tells
     * the callback (actionType 0, args the file path) and returns 0; otherwise tells the callback
     * actionType -1 and returns -1. Replaces what an earlier call showed.
     */
    public int openFileReader(Context context, Bundle params, ITbsReaderCallback callback, FrameLayout container) {
        closeFileReader();
        String path = params.getString("filePath");
        if (path != null && path.startsWith("file:")) {
            path = Uri.parse(path).getPath();
        }
        File file = path != null ? new File(path) : null;
        if (file == null || !file.isFile() || !canOpenFileExt(params.getString("fileExt"))) {
            callback.onCallBackAction(-1, path, null);
            return -1;
        }
        if (container != null) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setText(file.getName() + "\n" + Formatter.formatFileSize(context, file.length()));
            container.addView(text, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            shown = text;
        }
        callback.onCallBackAction(0, file.getAbsolutePath(), null);
        return 0;
    }

    /** Removes what openFileReader showed. */
    public void closeFileReader() {
        if (shown != null && shown.getParent() instanceof ViewGroup) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
        shown = null;
    }
}
