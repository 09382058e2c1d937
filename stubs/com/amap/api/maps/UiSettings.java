/*
 * Stand-in for AMap map's UiSettings: the map's controls (none are drawn here; the settings are kept).
 */
package com.amap.api.maps;

public final class UiSettings {
    boolean zoomControls = true;
    boolean myLocationButton;
    boolean tiltGestures = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }
}
