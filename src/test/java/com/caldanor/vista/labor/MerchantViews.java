package com.caldanor.vista.labor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.standin.BackendStandIn;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Small view helpers for the merchant and write-off tests: list rows, pull gestures, going offline. */
public final class MerchantViews {
    private MerchantViews() {
    }

    /** The last request on a path with the given query or form parameter value (null: none). */
    public static BackendStandIn.Request lastWith(Backend backend, String path, String name, String value) {
        BackendStandIn server = ReflectionHelpers.getField(backend, "server");
        BackendStandIn.Request found = null;
        for (BackendStandIn.Request r : server.requests()) {
            if (r.path.equals(path) && value.equals(r.param(name))) {
                found = r;
            }
        }
        return found;
    }

    /** Runs the main looper for a while, for answers whose effect is that nothing changes. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            Backend.idleUntil(() -> true);
        }
    }

    /** Lays the list out and returns the view of one row. */
    public static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** A finger drag on the refresh layout: positive dy pulls down (refresh), negative pulls up (load more). */
    public static void drag(SmartRefreshLayout layout, float dy) {
        long t = SystemClock.uptimeMillis();
        float from = dy > 0 ? 100 : 1500;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, from + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, from + dy, 0));
    }

    /** Switches every network of the device on or off (the app checks this before each request). */
    public static void online(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        }
    }
}
