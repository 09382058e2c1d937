/*
 * Stand-in for PictureSelector (com.luck.picture.lib), both 2.x and 3.x: the image loader the app
 * hands to the selector. The stand-in's picking is done by the device's picker, which draws its
 * own thumbnails, so the selector keeps no use for it.
 */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {

    /** Loads the picture at url (a path, file or content Uri, or web address) into imageView. */
    void loadImage(Context context, String url, ImageView imageView);
}
