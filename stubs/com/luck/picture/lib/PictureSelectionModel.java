/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib): the 2.x selection builder, passed on
 * to the 3.x stand-in's request. Left out: cropping (enableCrop, withAspectRatio,
 * setCropDimmedColor are accepted and not applied; cutPath is the picked file itself) and
 * compression (the picked file is returned as it is).
 */
package com.luck.picture.lib;

import com.luck.picture.lib.engine.ImageEngine;

public class PictureSelectionModel {

    private final com.luck.picture.lib.basic.PictureSelectionModel request;

    PictureSelectionModel(com.luck.picture.lib.basic.PictureSelectionModel request) {
        this.request = request;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        request.setImageEngine(engine);
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        request.setMaxSelectNum(maxSelectNum);
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel setCropDimmedColor(int color) {
        return this;
    }

    /** The reply comes to the caller's onActivityResult; read it with obtainMultipleResult. */
    public void forResult(int requestCode) {
        request.forResult(requestCode);
    }
}
