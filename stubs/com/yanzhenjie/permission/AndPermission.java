/*
 * Stand-in for AndPermission 1.x (com.yanzhenjie.permission). hasPermission asks the context; a
 * request started with with(activity) stands in for the device's permission dialog: it checks the
 * permissions as they are held (a test grants them beforehand) and reports them to the callback.
 * No system dialog is raised and the rationale listener is not called.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.List;

public final class AndPermission {

    private AndPermission() {
    }

    public static boolean hasPermission(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static Request with(Activity activity) {
        return new Request(activity);
    }
}
