/* Stand-in for the AMap location SDK (served by no registry): only the members this app calls. */
package com.amap.api.location;

/** Location options; the app only sets a purpose (scene). */
public class AMapLocationClientOption {

    /** Location scenes; SignIn asks for a single fix. */
    public enum AMapLocationPurpose {
        /**
         * The real enum also has Transport and Sport.
         */
        SignIn
    }

    private AMapLocationPurpose locationPurpose;

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        this.locationPurpose = purpose;
        return this;
    }
}
