/* Stand-in for the AMap location SDK (served by no registry): only the members this app calls. */
package com.amap.api.location;

/** Receives the results of {@link AMapLocationClient#startLocation()}. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
