/*
 * Stand-in for PictureSelector 3.x (com.luck.picture.lib): the kinds of media a selection asks
 * for. "All" means images and videos.
 */
package com.luck.picture.lib.config;

public final class SelectMimeType {

    private SelectMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
