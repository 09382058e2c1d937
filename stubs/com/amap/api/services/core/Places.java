/*
 * Part of the AMap stand-ins (no class of the real SDK): the places the stand-ins answer from, read
 * from the setting "amap.places" (a system property): entries "title|address|latitude|longitude"
 * separated by ";". The first one is where the device is. Without the setting the device has no
 * location and searches find nothing.
 */
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

public final class Places {

    private Places() {
    }

    public static List<PoiItem> all() {
        List<PoiItem> places = new ArrayList<>();
        String setting = System.getProperty("amap.places", "");
        for (String entry : setting.split(";")) {
            String[] f = entry.split("\\|");
            if (f.length == 4) {
                LatLonPoint point = new LatLonPoint(Double.parseDouble(f[2].trim()), Double.parseDouble(f[3].trim()));
                places.add(new PoiItem(String.valueOf(places.size()), point, f[0].trim(), f[1].trim()));
            }
        }
        return places;
    }

    /** Where the device is, or null. */
    public static PoiItem here() {
        List<PoiItem> places = all();
        return places.isEmpty() ? null : places.get(0);
    }

    /** The distance in metres between two points. */
    public static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
