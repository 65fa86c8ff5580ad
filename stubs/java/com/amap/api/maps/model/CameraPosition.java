/* Stand-in for the AMap 3D map SDK (served by no registry): only the members this app calls. */
package com.amap.api.maps.model;

/** Where the map camera looks: centre point, zoom level, tilt and bearing (degrees). */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
