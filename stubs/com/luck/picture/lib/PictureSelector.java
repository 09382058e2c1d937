/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector): the 2.x entry point,
 * done by the 3.x stand-in (com.luck.picture.lib.basic), which hands the choice to the device's
 * picker. Only openGallery and obtainMultipleResult.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** chooseMode is a PictureMimeType value, e.g. PictureMimeType.ofImage(). */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(
                com.luck.picture.lib.basic.PictureSelector.create(activity).openGallery(chooseMode));
    }

    /** The items in the reply to the last forResult(requestCode) selection; empty if none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        return com.luck.picture.lib.basic.PictureSelector.obtainSelectorList(data);
    }
}
