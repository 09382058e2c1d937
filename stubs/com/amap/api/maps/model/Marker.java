/*
 * Stand-in for AMap map's Marker: a picture on the map at a point, or pinned to a pixel of the
 * view (then its point is the one under that pixel), with a title and snippet its info window shows.
 */
package com.amap.api.maps.model;

public final class Marker {
    /** What the map a marker lies on does for it. */
    public interface Host {
        void remove(Marker marker);

        void showInfoWindow(Marker marker);

        void toTop(Marker marker);

        LatLng at(int x, int y);

        void redraw();
    }

    private final Host host;
    private LatLng position;
    private BitmapDescriptor icon;
    private final String title;
    private final String snippet;
    private int[] pixel;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
        this.snippet = options.snippet;
    }

    public void remove() {
        host.remove(this);
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pixel = null;
        host.redraw();
    }

    public LatLng getPosition() {
        return pixel != null ? host.at(pixel[0], pixel[1]) : position;
    }

    /** The pixel it is pinned to, or null. */
    public int[] getPixel() {
        return pixel;
    }

    public void setPositionByPixels(int x, int y) {
        pixel = new int[]{x, y};
        host.redraw();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        host.redraw();
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    public void setToTop() {
        host.toTop(this);
    }
}
