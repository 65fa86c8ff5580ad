/* Stand-in for the AMap 3D map SDK (served by no registry): only the members this app calls. */
package com.amap.api.maps.model;

/** A marker on the map, kept as plain state (nothing is drawn). Made by {@code AMap.addMarker}. */
public final class Marker {
    private final BitmapDescriptor icon;
    private final boolean draggable;
    private LatLng position;

    public Marker(MarkerOptions options) {
        this.icon = options.icon;
        this.draggable = options.draggable;
        this.position = options.position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
