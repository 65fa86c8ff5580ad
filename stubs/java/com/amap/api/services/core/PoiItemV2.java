/* Stand-in for the AMap search SDK (its POI search answers only from AMap's servers, not reachable here): only the members this app calls. */
package com.amap.api.services.core;

/** One point of interest: its name (title), address (snippet), district code (ad code) and position. */
public class PoiItemV2 {
    private final LatLonPoint point;
    private final String title;
    private final String snippet;
    private final String adCode;

    public PoiItemV2(LatLonPoint point, String title, String snippet, String adCode) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
        this.adCode = adCode;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getAdCode() {
        return adCode;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
