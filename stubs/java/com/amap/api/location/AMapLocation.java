/* Stand-in for the AMap location SDK (served by no registry): only the members this app calls. */
package com.amap.api.location;

import android.location.Location;

/**
 * A location result. Latitude and longitude come from {@link Location}; city and province are the
 * address parts the app reads. A failed fix is a result at 0,0 with no address (the real SDK marks
 * it with error code 12, which this app never reads).
 */
public class AMapLocation extends Location {
    private String city;
    private String province;

    AMapLocation(double latitude, double longitude, String city, String province) {
        super("amap");
        setLatitude(latitude);
        setLongitude(longitude);
        this.city = city;
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }
}
