/*
 * Stand-in for AMap location (com.amap.api.location.AMapLocationClient): the privacy consent the
 * SDK wants before use, recorded here; and fixes of where the device is, taken from the setting
 * the AMap stand-ins share (com.amap.api.services.core.Places), handed to the listener on the
 * main thread once or every interval until stopped. Without a place the fix carries error 12.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

public class AMapLocationClient {

    /** The consent as last given: the privacy notice was shown / it listed this SDK / agreed. */
    static boolean privacyShown;
    static boolean privacyContains;
    static boolean privacyAgreed;

    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            PoiItem here = Places.here();
            AMapLocation location = here == null ? new AMapLocation(0, 0, "", "", 12, "缺少定位权限或无法定位")
                    : new AMapLocation(here.getLatLonPoint().getLatitude(), here.getLatLonPoint().getLongitude(),
                    here.getTitle(), here.getSnippet(), 0, "success");
            if (listener != null) {
                listener.onLocationChanged(location);
            }
            if (option.once) {
                started = false;
            } else {
                main.postDelayed(this, option.interval);
            }
        }
    };

    public AMapLocationClient(Context context) throws Exception {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        main.removeCallbacks(fix);
        started = true;
        main.post(fix);
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
