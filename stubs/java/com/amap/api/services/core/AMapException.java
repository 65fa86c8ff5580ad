/* Stand-in for the AMap search SDK (its POI search answers only from AMap's servers, not reachable here): only the members this app calls. */
package com.amap.api.services.core;

/** A search SDK error. */
public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
