/* Stand-in for the AMap location SDK (served by no registry): only the members this app calls. */
package com.amap.api.location;

import android.location.Location;

/**
 * A location result. Latitude and longitude come from {@link Location}; city and province are the
 * address parts the app reads. A failed fix is a result at 0,0 with no address and error code 12
 * (no location); a fix has error code 0.
 */
public class AMapLocation extends Location {
    private String city;
    private String province;
    private int errorCode;

    AMapLocation(double latitude, double longitude, String city, String province, int errorCode) {
        super("amap");
        setLatitude(latitude);
        setLongitude(longitude);
        this.city = city;
        this.province = province;
        this.errorCode = errorCode;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
