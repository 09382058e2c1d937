/*
 * Stand-in for RongCloud LocationKit's UserTarget: one user of a live location share as the AMap
 * adapter shows them, an avatar view above the map and a marker on it.
 */
package io.rong.locationKit.amap;

import android.widget.ImageView;

import com.amap.api.maps.model.Marker;

public class UserTarget {
    private ImageView targetView;
    private Marker targetMarker;

    public ImageView getTargetView() {
        return targetView;
    }

    public void setTargetView(ImageView targetView) {
        this.targetView = targetView;
    }

    public Marker getTargetMarker() {
        return targetMarker;
    }

    public void setTargetMarker(Marker targetMarker) {
        this.targetMarker = targetMarker;
    }
}
