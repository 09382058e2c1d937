/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib): the media kind for the 2.x builder,
 * the same value as SelectMimeType's. Only ofImage.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return SelectMimeType.ofImage();
    }
}
