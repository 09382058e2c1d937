/*
 * Stand-in for RongCloud IMKit's utils.RongUtils: whether a location provider is on.
 */
package io.rong.imkit.utils;

import android.content.Context;
import android.location.LocationManager;

public class RongUtils {
    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
