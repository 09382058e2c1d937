/*
 * Stand-in for AMap 3D map (com.amap.api.maps.MapsInitializer):
 * for now only the privacy consent the SDK wants before use, recorded here.
 */
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {

    /** The consent as last given: the privacy notice was shown / it listed this SDK / agreed. */
    static boolean privacyShown;
    static boolean privacyContains;
    static boolean privacyAgreed;

    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
