package com.melnemex.huaxiang.album;

import com.luck.picture.lib.engine.CropFileEngine;

/**
 * The crop engine the avatar pickers hand to PictureSelector. The picker stand-in does not crop
 * (a picked image's cut path is the image itself), so it asks nothing of the engine.
 */
public class ImageFileCropEngine implements CropFileEngine {
}
