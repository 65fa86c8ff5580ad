/* Stand-in for the AMap 3D map SDK (served by no registry): only the members this app calls. */
package com.amap.api.maps.model;

/** How the my-location layer behaves; the app only sets its update interval. */
public final class MyLocationStyle {
    private long interval = 1000;

    /** Time between location updates, in milliseconds. */
    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }
}
