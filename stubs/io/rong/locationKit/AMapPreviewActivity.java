/*
 * Stand-in for RongCloud LocationKit's location preview: a sent location (extras lat, lng, poi) on
 * the map, named in the marker's bubble.
 */
package io.rong.locationKit;

import io.rong.imlib.location.message.LocationMessage;
import io.rong.locationKit.api.MapViewType;

public class AMapPreviewActivity extends MapScreen {
    @Override
    protected MapViewType type() {
        return MapViewType.Preview;
    }

    @Override
    protected void build() {
        title.setText("位置信息");
        addMap(1);
        adapter.drawMarker(LocationMessage.obtain(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0),
                getIntent().getStringExtra("poi"), null));
    }
}
