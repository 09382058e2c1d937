/*
 * Stand-in for PictureSelector 3.x (com.luck.picture.lib): the hook the library calls when the
 * user taps "edit" on a picked item. The stand-in hands the choice to the device's picker, which
 * has no edit button, so it never calls this.
 */
package com.luck.picture.lib.interfaces;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

public interface OnMediaEditInterceptListener {

    void onStartMediaEdit(Fragment fragment, LocalMedia media, int requestCode);
}
