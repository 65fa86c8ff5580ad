/* Stand-in for the AMap search SDK (its POI search answers only from AMap's servers, not reachable here): only the members this app calls. */
package com.amap.api.services.core;

/** A point given as latitude and longitude. */
public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
