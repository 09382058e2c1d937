/*
 * Stand-in for AMap map's AMap: the state of one MapView (camera, markers, the device's position
 * from the location source, the info window) and its listeners. Camera moves take effect at once;
 * the camera listener and an animation's callback hear of them on the main thread, as after a
 * finished animation.
 */
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    CameraPosition camera = new CameraPosition.Builder().build();
    LatLng myLocation;
    MyLocationStyle myLocationStyle;
    private LocationSource locationSource;
    private OnCameraChangeListener cameraListener;
    private InfoWindowAdapter infoWindowAdapter;
    private final Marker.Host host = new Marker.Host() {
        @Override
        public void remove(Marker marker) {
            markers.remove(marker);
            view.showInfoWindow(null, null);
        }

        @Override
        public void showInfoWindow(Marker marker) {
            View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
            view.showInfoWindow(marker, window);
        }

        @Override
        public void toTop(Marker marker) {
            markers.remove(marker);
            markers.add(marker);
            view.invalidate();
        }

        @Override
        public LatLng at(int x, int y) {
            return view.at(x, y);
        }

        @Override
        public void redraw() {
            view.invalidate();
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The map type is ignored here, unlike the SDK, which switches the tiles shown.
     */
    public void setMapType(int type) {
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** Turns the device's position on: the location source is asked for it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    view.invalidate();
                }
            });
        } else {
            locationSource.deactivate();
            myLocation = null;
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(host, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** The markers on the map, bottom first. */
    public List<Marker> getMapScreenMarkers() {
        // This gives every marker, visible or not, while the SDK returns only the markers inside
        // the current screen.
        return new ArrayList<>(markers);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, final CancelableCallback callback) {
        // The camera jumps to its new position at once, and onCancel is never called, while the
        // SDK animates over time and cancels an animation that another camera move interrupts.
        camera = update.applyTo(camera);
        view.invalidate();
        final OnCameraChangeListener listener = cameraListener;
        final CameraPosition moved = camera;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCameraChange(moved);
                    listener.onCameraChangeFinish(moved);
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    public void clear() {
        markers.clear();
        view.showInfoWindow(null, null);
    }
}
