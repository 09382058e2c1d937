/*
 * Stand-in for RongCloud LocationKit's RongMapLocationInfo: one fix of the device's position as the
 * kit passes it on (a map SDK adapter fills it); errorCode 0 means a fix.
 */
package io.rong.locationKit;

public class RongMapLocationInfo {
    private double lat;
    private double lon;
    private float accuracy;
    private String adcode;
    private String aoiname;
    private String city;
    private String citycode;
    private String coord;
    private String country;
    private String desc;
    private String floor;
    private String district;
    private String number;
    private String poiname;
    private String province;
    private boolean offset;
    private String road;
    private String street;
    private long time;
    private int errorCode;
    private String errorInfo;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setAoiname(String aoiname) {
        this.aoiname = aoiname;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPoiname(String poiname) {
        this.poiname = poiname;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setOffset(boolean offset) {
        this.offset = offset;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lon;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String getPoiname() {
        return poiname;
    }

    public String getStreet() {
        return street;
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
