/*
 * Stand-in for AMap search's GeocodeResult (forward geocoding is not asked for).
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
