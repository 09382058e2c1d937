/*
 * Stand-in for AMap map's MapView (a native GL renderer in the SDK): a plain view that draws a
 * grid around the camera's target, the device's position (a blue dot or the style's icon) and the
 * markers' pictures (a red dot without one) at their points, and holds the shown info window.
 * Points map to pixels linearly: 256 * 2^zoom pixels per 360 degrees.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Marker infoMarker;
    private View infoWindow;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
        setBackgroundColor(0xFFEFF3E6);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * onCreate, onResume, onPause and onSaveInstanceState do nothing here, while in the SDK they
     * drive the map's renderer and must be forwarded from the host's lifecycle.
     */
    public void onCreate(Bundle state) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle state) {
    }

    public void onDestroy() {
        removeAllViews();
    }

    private double pixelsPerDegree() {
        return 256 * Math.pow(2, map.camera.zoom) / 360;
    }

    /**
     * Latitude maps to pixels linearly, unlike the Mercator projection of real map tiles. At zoom
     * 10, one degree is 256*1024/360 ≈ 728 pixels, so a point 0.01° east of the target is drawn
     * about 7 px right of the centre.
     */
    int[] pixel(LatLng p) {
        return new int[]{(int) (getWidth() / 2 + (p.longitude - map.camera.target.longitude) * pixelsPerDegree()),
                (int) (getHeight() / 2 - (p.latitude - map.camera.target.latitude) * pixelsPerDegree())};
    }

    LatLng at(int x, int y) {
        return new LatLng(map.camera.target.latitude - (y - getHeight() / 2.0) / pixelsPerDegree(),
                map.camera.target.longitude + (x - getWidth() / 2.0) / pixelsPerDegree());
    }

    void showInfoWindow(Marker marker, View window) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoMarker = marker;
        infoWindow = window;
        if (window != null) {
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null && infoMarker != null) {
            int[] at = infoMarker.getPixel() != null ? infoMarker.getPixel() : pixel(infoMarker.getPosition());
            int x = at[0] - infoWindow.getMeasuredWidth() / 2;
            int y = at[1] - infoWindow.getMeasuredHeight() - 24;
            infoWindow.layout(x, y, x + infoWindow.getMeasuredWidth(), y + infoWindow.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(0xFFD6DCCB);
        paint.setStrokeWidth(1);
        for (int x = 0; x < getWidth(); x += 48) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (int y = 0; y < getHeight(); y += 48) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        if (map.myLocation != null) {
            draw(canvas, pixel(map.myLocation), map.myLocationStyle == null ? null : map.myLocationStyle.getMyLocationIcon(), 0xFF2891F7);
        }
        for (Marker m : map.markers) {
            if (m.getPosition() != null) {
                draw(canvas, m.getPixel() != null ? m.getPixel() : pixel(m.getPosition()), m.getIcon(), Color.RED);
            }
        }
    }

    private void draw(Canvas canvas, int[] at, BitmapDescriptor icon, int color) {
        Bitmap bitmap = icon == null ? null : icon.getBitmap(getContext());
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, at[0] - bitmap.getWidth() / 2f, at[1] - bitmap.getHeight() / 2f, null);
        } else {
            paint.setColor(color);
            canvas.drawCircle(at[0], at[1], 12, paint);
        }
    }
}
