/*
 * Stand-in for RongCloud IMLib's RealTimeLocationType: the coordinate system of a shared location.
 */
package io.rong.imlib.location;

public enum RealTimeLocationType {
    GCJ02, WGS84
}
