/*
 * Stand-in for PictureSelector 3.x (com.luck.picture.lib): one selection request. Instead of the
 * library's album screens it asks the device's picker: openGallery starts ACTION_GET_CONTENT for
 * the chosen mime types (several items allowed when setMaxSelectNum > 1), openCamera starts
 * ACTION_VIDEO_CAPTURE for video, else ACTION_IMAGE_CAPTURE. Each returned Uri becomes a
 * LocalMedia; the limits (max items, max videos, max file size) are applied to what comes back.
 * Left out: a crop engine is accepted but not applied (cutPath is the picked file itself); the
 * image engine is not used (the device's picker draws its own thumbnails); the edit interceptor
 * is never called (the device's picker has no edit button).
 */
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    /** The request last started with forResult(int): obtainSelectorList reads its result. */
    private static PictureSelectionModel pending;
    private static int launches;

    private final Activity activity;
    private final int chooseMode;
    private final boolean camera;
    private int maxSelectNum = 1;
    private int maxVideoSelectNum;
    private long filterMaxFileSizeKb;
    private int recordVideoMaxSecond;

    PictureSelectionModel(Activity activity, int chooseMode, boolean camera) {
        this.activity = activity;
        this.chooseMode = chooseMode;
        this.camera = camera;
    }

    /** Not used: the device's picker draws its own thumbnails. */
    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        return this;
    }

    /** Not applied: the stand-in does not crop. */
    public PictureSelectionModel setCropEngine(CropFileEngine engine) {
        return this;
    }

    /** Never called: the device's picker has no edit button. */
    public PictureSelectionModel setEditMediaInterceptListener(OnMediaEditInterceptListener listener) {
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel setMaxVideoSelectNum(int maxVideoSelectNum) {
        this.maxVideoSelectNum = maxVideoSelectNum;
        return this;
    }

    /** Items larger than this many kilobytes are left out of the result. */
    public PictureSelectionModel setFilterMaxFileSize(long kb) {
        this.filterMaxFileSizeKb = kb;
        return this;
    }

    /** The longest video the camera records (used by openCamera for video). */
    public PictureSelectionModel setRecordVideoMaxSecond(int seconds) {
        this.recordVideoMaxSecond = seconds;
        return this;
    }

    /**
     * Starts the device's picker with the caller's startActivityForResult; the caller's
     * onActivityResult gets requestCode and reads the items with obtainSelectorList(data).
     */
    public void forResult(int requestCode) {
        pending = this;
        activity.startActivityForResult(pickerIntent(), requestCode);
    }

    /**
     * Starts the device's picker through the activity's result registry (the activity must be a
     * ComponentActivity) and calls listener.onResult with the items, or onCancel when none came.
     */
    public void forResult(final OnResultCallbackListener<LocalMedia> listener) {
        final List<ActivityResultLauncher<Intent>> launcher = new ArrayList<ActivityResultLauncher<Intent>>();
        launcher.add(((ComponentActivity) activity).getActivityResultRegistry().register(
                "PictureSelector#" + (++launches),
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        launcher.get(0).unregister();
                        ArrayList<LocalMedia> media = result.getResultCode() == Activity.RESULT_OK
                                ? read(result.getData()) : new ArrayList<LocalMedia>();
                        if (media.isEmpty()) {
                            listener.onCancel();
                        } else {
                            listener.onResult(media);
                        }
                    }
                }));
        launcher.get(0).launch(pickerIntent());
    }

    static ArrayList<LocalMedia> readPending(Intent data) {
        return pending != null ? pending.read(data) : new ArrayList<LocalMedia>();
    }

    private Intent pickerIntent() {
        Intent intent;
        if (camera) {
            if (chooseMode == SelectMimeType.ofVideo()) {
                intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                if (recordVideoMaxSecond > 0) {
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, recordVideoMaxSecond);
                }
            } else {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            }
            return intent;
        }
        intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (chooseMode == SelectMimeType.ofImage()) {
            intent.setType("image/*");
        } else if (chooseMode == SelectMimeType.ofVideo()) {
            intent.setType("video/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        if (maxSelectNum > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    /** Turns the picker's reply into LocalMedia, within this request's limits. */
    private ArrayList<LocalMedia> read(Intent data) {
        ArrayList<LocalMedia> result = new ArrayList<LocalMedia>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<Uri>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        } else if (data.getParcelableExtra("data") instanceof Bitmap) {
            // ACTION_IMAGE_CAPTURE without an output file returns a small bitmap as "data".
            Uri saved = saveBitmap((Bitmap) data.getParcelableExtra("data"));
            if (saved != null) {
                uris.add(saved);
            }
        }
        int videos = 0;
        for (Uri uri : uris) {
            if (result.size() >= maxSelectNum) {
                break;
            }
            LocalMedia media;
            try {
                media = LocalMedia.fromUri(activity.getApplicationContext(), uri);
            } catch (IOException e) {
                continue;
            }
            if (filterMaxFileSizeKb > 0 && media.getSize() > filterMaxFileSizeKb * 1024) {
                continue;
            }
            boolean video = media.getMimeType() != null && media.getMimeType().startsWith("video/");
            if (video && maxVideoSelectNum > 0 && videos >= maxVideoSelectNum) {
                continue;
            }
            if (video) {
                videos++;
            }
            result.add(media);
        }
        return result;
    }

    private Uri saveBitmap(Bitmap bitmap) {
        File dir = new File(activity.getCacheDir(), "picture_selector");
        dir.mkdirs();
        File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(file);
    }
}
