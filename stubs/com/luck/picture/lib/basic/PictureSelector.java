/*
 * Stand-in for PictureSelector 3.x (com.luck.picture.lib.basic.PictureSelector): starts a
 * selection (see PictureSelectionModel: the device's picker stands in for the library's album
 * and camera screens) and reads a forResult(requestCode) reply back as LocalMedia.
 */
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Picks from the device's files: selectMimeType is a SelectMimeType value. */
    public PictureSelectionModel openGallery(int selectMimeType) {
        return new PictureSelectionModel(activity, selectMimeType, false);
    }

    /** Takes a video (SelectMimeType.ofVideo()) or a photo with the device's camera. */
    public PictureSelectionModel openCamera(int selectMimeType) {
        return new PictureSelectionModel(activity, selectMimeType, true);
    }

    /** The items in the reply to the last forResult(requestCode) selection; empty if none. */
    public static ArrayList<LocalMedia> obtainSelectorList(Intent data) {
        return PictureSelectionModel.readPending(data);
    }
}
