/*
 * Stand-in for RongCloud LocationKit's MapViewType: what a map screen is for.
 */
package io.rong.locationKit.api;

public enum MapViewType {
    /** Showing a sent location. */
    Preview,
    /** Picking a location to send. */
    Location,
    /** Sharing positions live. */
    RealTime
}
