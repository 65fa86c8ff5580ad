/* Stand-in for the AMap search SDK (its POI search answers only from AMap's servers, not reachable here): only the members this app calls. */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;

import java.util.ArrayList;

/**
 * POI search. AMap's place service is a host that is not here, so the places come from the system
 * property {@code union.poi}: entries separated by ";", each "title,snippet,adCode,lat,lon".
 * {@link #searchPOIAsyn()} posts one {@code onPoiSearched} to the main looper with code 1000 and the
 * places that match the query: the keyword in the title (an empty keyword matches all) and, once
 * {@link #setBound} was called, within the bound's radius of its centre. As in the SDK without a
 * city limit, the query's city only ranks: places whose ad code starts with it come first. At most
 * the page size of them, page 1 only.
 * Without the setting, or with an unreadable one, it reports code 1802 (network error) and no result.
 */
public class PoiSearchV2 {
    /** The setting that stands in for AMap's place service. */
    private static final String POI_PROPERTY = "union.poi";
    /** The SDK's success code, and its code for a failed connection. */
    private static final int CODE_OK = 1000;
    private static final int CODE_NETWORK = 1802;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResultV2 result, int code);

        void onPoiItemSearched(PoiItemV2 item, int code);
    }

    /** What to search: keyword, type (not used here) and city (an ad code or its prefix). */
    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageNum = 1;
        private int pageSize = 20;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.type = type;
            this.city = city == null ? "" : city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /** A circle around a centre, radius in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearchV2(Context context, Query query) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        // The places are read and filtered at once, on the calling thread, and only the callback
        // is posted; the SDK does the whole search off the caller's thread.
        final ArrayList<PoiItemV2> places = readPlaces();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnPoiSearchListener l = listener;
                if (l == null) {
                    return;
                }
                if (places == null) {
                    l.onPoiSearched(null, CODE_NETWORK);
                } else {
                    l.onPoiSearched(new PoiResultV2(query, places), CODE_OK);
                }
            }
        });
    }

    /** The matching places from the setting, or null without a readable setting. */
    private ArrayList<PoiItemV2> readPlaces() {
        String value = System.getProperty(POI_PROPERTY);
        if (value == null) {
            return null;
        }
        ArrayList<PoiItemV2> inCity = new ArrayList<>();
        ArrayList<PoiItemV2> elsewhere = new ArrayList<>();
        try {
            for (String entry : value.split(";")) {
                if (entry.trim().isEmpty()) {
                    continue;
                }
                String[] f = entry.split(",");
                PoiItemV2 item = new PoiItemV2(new LatLonPoint(Double.parseDouble(f[3].trim()), Double.parseDouble(f[4].trim())),
                        f[0].trim(), f[1].trim(), f[2].trim());
                if (matches(item)) {
                    (item.getAdCode().startsWith(query.city) ? inCity : elsewhere).add(item);
                }
            }
        } catch (RuntimeException e) {
            return null;
        }
        ArrayList<PoiItemV2> found = new ArrayList<>();
        if (query.pageNum <= 1) {
            inCity.addAll(elsewhere);
            found.addAll(inCity.subList(0, Math.min(query.pageSize, inCity.size())));
        }
        return found;
    }

    private boolean matches(PoiItemV2 item) {
        if (!item.getTitle().contains(query.keyword)) {
            return false;
        }
        return bound == null || distance(bound.center, item.getLatLonPoint()) <= bound.radius;
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
