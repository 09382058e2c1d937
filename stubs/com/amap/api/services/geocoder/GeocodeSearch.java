/*
 * Stand-in for AMap search's GeocodeSearch: reverse geocoding answers with the nearest of the
 * places (com.amap.api.services.core.Places) within the query's radius, else with none (code
 * 1000 either way, as the SDK reports a completed search), on the main thread.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

/**
 * Answers from Places.all(), not AMap's online service: it looks at least 1000 metres out whatever
 * the query's radius, and reports code 1000 with a null result when nothing lies near.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        PoiItem nearest = null;
        double best = Double.MAX_VALUE;
        for (PoiItem place : Places.all()) {
            double d = Places.metres(p.getLatitude(), p.getLongitude(), place.getLatLonPoint().getLatitude(),
                    place.getLatLonPoint().getLongitude());
            if (d <= Math.max(query.getRadius(), 1000) && d < best) {
                best = d;
                nearest = place;
            }
        }
        final RegeocodeResult result = nearest == null ? null : new RegeocodeResult(query, new RegeocodeAddress(nearest.getTitle()));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, 1000);
                }
            }
        });
    }
}
