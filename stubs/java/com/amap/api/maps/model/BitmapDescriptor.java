/* Stand-in for the AMap 3D map SDK (served by no registry): only the members this app calls. */
package com.amap.api.maps.model;

/** A marker image, kept as the drawable resource it was made from (nothing is drawn). */
public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
