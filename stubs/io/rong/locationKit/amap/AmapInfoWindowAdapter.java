/*
 * Stand-in for RongCloud LocationKit's AmapInfoWindowAdapter: the bubble over a shown location's
 * marker, with the place's name.
 */
package io.rong.locationKit.amap;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

public class AmapInfoWindowAdapter implements AMap.InfoWindowAdapter {
    private final Context context;

    public AmapInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        TextView text = new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad / 2, pad, pad / 2);
        text.setBackgroundColor(Color.WHITE);
        text.setTextColor(Color.DKGRAY);
        text.setText(marker.getTitle());
        return text;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
