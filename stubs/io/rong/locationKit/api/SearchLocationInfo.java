/*
 * Stand-in for RongCloud LocationKit's SearchLocationInfo: a place a keyword search found.
 */
package io.rong.locationKit.api;

public class SearchLocationInfo extends MapNearbyInfo {
    public SearchLocationInfo(String name, String address) {
        super(name, address);
    }
}
