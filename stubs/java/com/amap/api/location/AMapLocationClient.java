/* Stand-in for the AMap location SDK (served by no registry): only the members this app calls. */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The location client. GPS is a device that is not here, so a fix comes from the system property
 * {@code union.location} = "lat,lon[,city[,district[,address[,province]]]]". {@link #startLocation()}
 * posts one {@code onLocationChanged} to the main looper: that location, or, without the setting
 * (or with an unreadable one), a failed fix at 0,0 with no address. Every fix is one-shot (the
 * app's only purpose is SignIn), so the client is stopped after it.
 * <p>
 * As in the real SDK, the constructor throws unless the privacy dialog was shown and agreed
 * ({@link #updatePrivacyShow} and {@link #updatePrivacyAgree}) beforehand.
 */
public class AMapLocationClient {
    /** The setting that stands in for the GPS receiver. */
    private static final String LOCATION_PROPERTY = "union.location";

    private static volatile boolean privacyShown;
    private static volatile boolean privacyAgreed;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;
    private boolean started;
    private boolean destroyed;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started || destroyed) {
                return;
            }
            started = false;
            AMapLocationListener l = listener;
            if (l != null) {
                l.onLocationChanged(readLocation());
            }
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        if (context == null) {
            throw new Exception("context is null");
        }
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("请先调用 updatePrivacyShow 和 updatePrivacyAgree 完成隐私合规设置");
        }
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        // The option is kept but never read, so every start gives exactly one fix whatever it
        // sets; the real client follows the option's interval and one-shot settings.
        this.option = option;
    }

    /** Starts a fix; its result is posted to the main looper. */
    public void startLocation() {
        if (destroyed || started) {
            return;
        }
        started = true;
        mainHandler.post(deliver);
    }

    /** Stops the client; a fix not yet delivered is dropped. */
    public void stopLocation() {
        started = false;
        mainHandler.removeCallbacks(deliver);
    }

    /** Releases the client; it reports nothing afterwards. */
    public void onDestroy() {
        stopLocation();
        destroyed = true;
        listener = null;
    }

    private static AMapLocation readLocation() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value != null) {
            String[] parts = value.split(",", -1);
            if (parts.length >= 2) {
                try {
                    double lat = Double.parseDouble(parts[0].trim());
                    double lon = Double.parseDouble(parts[1].trim());
                    String city = part(parts, 2);
                    String province = part(parts, 5);
                    return new AMapLocation(lat, lon, city, province, 0);
                } catch (NumberFormatException ignored) {
                    // falls through to the failed fix
                }
            }
        }
        return new AMapLocation(0, 0, null, null, 12);
    }

    private static String part(String[] parts, int index) {
        if (index >= parts.length) {
            return null;
        }
        String s = parts[index].trim();
        return s.isEmpty() ? null : s;
    }
}
