/*
 * Stand-in for PictureSelector 3.x (com.luck.picture.lib): receives the picked media, or a
 * cancel when the device's picker returned nothing.
 */
package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

public interface OnResultCallbackListener<T> {

    void onResult(ArrayList<T> result);

    void onCancel();
}
