/* Stand-in for the AMap 3D map SDK (served by no registry): only the members this app calls. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** Makes camera moves. */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
