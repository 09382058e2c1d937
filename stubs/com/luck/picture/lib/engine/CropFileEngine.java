/*
 * Stand-in for PictureSelector 3.x (com.luck.picture.lib): the crop engine a selection may be
 * given. The stand-in does not crop (a picked item's cutPath is the file itself), so it asks
 * nothing of the engine.
 */
package com.luck.picture.lib.engine;

public interface CropFileEngine {
}
