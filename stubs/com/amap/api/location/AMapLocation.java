/*
 * Stand-in for AMap location's AMapLocation: one fix (or, with an error code, none).
 */
package com.amap.api.location;

/**
 * getAccuracy gives a fixed 10 m for a fix and 0 on error, where the AMap SDK reports each fix's
 * measured accuracy; the address parts (city, province, road and the like) are always empty here,
 * while the SDK fills them from reverse geocoding.
 */
public class AMapLocation {
    public static final String COORD_TYPE_GCJ02 = "GCJ02";

    private final double latitude;
    private final double longitude;
    private final String poiName;
    private final String address;
    private final int errorCode;
    private final String errorInfo;
    private final long time = System.currentTimeMillis();

    AMapLocation(double latitude, double longitude, String poiName, String address, int errorCode, String errorInfo) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.poiName = poiName;
        this.address = address;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return errorCode == 0 ? 10f : 0f;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAddress() {
        return address;
    }

    public String getAoiName() {
        return poiName;
    }

    public String getDescription() {
        return address;
    }

    public String getStreet() {
        return address;
    }

    public String getAdCode() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getCountry() {
        return "";
    }

    public String getFloor() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getStreetNum() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getRoad() {
        return "";
    }

    public String getCoordType() {
        return COORD_TYPE_GCJ02;
    }

    public boolean isOffset() {
        return true;
    }

    public long getTime() {
        return time;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
