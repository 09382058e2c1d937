/*
 * Stand-in for AMap location (com.amap.api.location.AMapLocationClient):
 * for now only the privacy consent the SDK wants before use, recorded here.
 */
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {

    /** The consent as last given: the privacy notice was shown / it listed this SDK / agreed. */
    static boolean privacyShown;
    static boolean privacyContains;
    static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
