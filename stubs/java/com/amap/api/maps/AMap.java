/* Stand-in for the AMap 3D map SDK (served by no registry): only the members this app calls. */
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * The map controller, without a renderer. The camera position and markers are plain state.
 * <ul>
 * <li>{@link #moveCamera} sets the camera and then, as the renderer would after drawing the move,
 * posts onCameraChange and onCameraChangeFinish to the main looper.</li>
 * <li>{@link #setMyLocationEnabled}(true) takes one fix from the GPS stand-in, the system property
 * {@code union.location} = "lat,lon[,...]", posts onMyLocationChange with it and then moves the
 * camera there (the default my-location mode follows the device). Without the setting there is
 * no fix and nothing is reported.</li>
 * </ul>
 */
public class AMap {
    /** The setting that stands in for the GPS receiver (same as the location client's). */
    private static final String LOCATION_PROPERTY = "union.location";

    /** Called when the device location of the my-location layer changes. */
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    /** Called while the camera moves and once when it has settled. */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private OnMyLocationChangeListener myLocationListener;
    private OnCameraChangeListener cameraListener;

    private final Runnable myLocationFix = new Runnable() {
        @Override
        public void run() {
            if (!myLocationEnabled) {
                return;
            }
            Location location = readLocation();
            if (location == null) {
                return;
            }
            if (myLocationListener != null) {
                myLocationListener.onMyLocationChange(location);
            }
            LatLng here = new LatLng(location.getLatitude(), location.getLongitude());
            moveCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(here, camera.zoom, camera.tilt, camera.bearing)));
        }
    };

    AMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Moves the camera at once; the camera listener hears of it on the main looper. */
    public void moveCamera(CameraUpdate update) {
        final CameraPosition moved = update.position;
        camera = moved;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnCameraChangeListener l = cameraListener;
                if (l != null) {
                    l.onCameraChange(moved);
                    l.onCameraChangeFinish(moved);
                }
            }
        });
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        // The style is stored but never read, so every fix moves the camera; in the real map the
        // style's type decides whether the camera follows.
        this.myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mainHandler.removeCallbacks(myLocationFix);
        myLocationEnabled = enabled;
        if (enabled) {
            // Only one fix is posted per call, whereas the real my-location layer keeps reporting
            // new fixes while it is enabled.
            mainHandler.post(myLocationFix);
        }
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Called by {@link MapView#onDestroy()}: drops pending callbacks and listeners. */
    void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        myLocationEnabled = false;
        myLocationListener = null;
        cameraListener = null;
        markers.clear();
    }

    private static Location readLocation() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        if (parts.length < 2) {
            return null;
        }
        try {
            Location location = new Location("amap");
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            return location;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
