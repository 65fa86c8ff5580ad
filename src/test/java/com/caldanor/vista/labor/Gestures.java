/*
 * Drives screens in Robolectric tests the way a user would. tap() clears the tap guards through
 * Backend.forgetTaps() before clicking and then runs the main looper, so quick successive taps in
 * a test are not dropped. Drags are built from raw touch events over a laid-out view; layOut()
 * gives a 1080 by 1920 frame when the view has none. Text helpers search by id or by the text
 * shown, and network() rewrites every network the shadow connectivity manager reports.
 */
package com.caldanor.vista.labor;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.ArrayList;

/** What a user does on a screen (tap, type, pull, read), and the device's network switch, for screen tests. */
public final class Gestures {
    private Gestures() {
    }

    /** A tap on a view, as a user taps: after a pause longer than the app's tap guards; then the main looper runs. */
    public static void tap(View view) {
        // Must come first: the guards compare against the last tap, and a test's taps follow each
        // other far faster than a user's.
        Backend.forgetTaps();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user picks these files in the album the screen opened. */
    public static void pickInAlbum(File... files) {
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            // Both path and real path are set to the file's path, so whichever one the screen
            // reads points at the picked file.
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            picked.add(media);
        }
        // The listener is set only when a screen opened the album. A null here therefore means no
        // album was asked for, and the assertion fails with that message instead of a null pointer
        // error.
        assertNotNull("the album was opened", SelectorProviders.getInstance().getSelectorConfig().onResultCallListener);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the picker dialog that is open, on the row it opened with. */
    public static void confirmPicker() {
        // Goes through tap(), so the guards are cleared and the looper runs after the confirm
        // button is clicked.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
    }

    /**
     * Only sets the text and runs no looper, so any work the change posts waits for the next tap
     * or idle.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text view under root that shows this text, or null. */
    public static TextView withText(View root, String text) {
        // contentEquals compares the shown CharSequence, styled text included, against the plain
        // string.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // Searches depth-first in child order, so the first match in layout order wins when
            // several views show the same text.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays a view out anew on a phone-sized screen, so that list rows exist as views. */
    public static <T extends View> T layOut(T view) {
        // forceLayout() marks the view so that measure() is not skipped as already done; the exact
        // 1080 by 1920 specs then place the rows a phone screen would show.
        view.forceLayout();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The view of the list's row at this adapter position, once the list is laid out. */
    public static View row(RecyclerView list, int position) {
        // A holder exists only for rows laid out on screen, so a position past the visible area
        // fails the assertion.
        RecyclerView.ViewHolder holder = layOut(list).findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is shown", holder);
        return holder.itemView;
    }

    /** Pull down across most of the view: pull-to-refresh. */
    public static void pullDown(View view) {
        // From 20% to 80% of the height: on a 1920 px view, the finger moves from y 384 through
        // 960 to 1536.
        drag(view, 0.2f, 0.8f);
    }

    /** Push up across most of the view: load-more once the list is at its end. */
    public static void pushUp(View view) {
        drag(view, 0.8f, 0.2f);
    }

    /** Scrolls the list onto its end (or pushes it up where it cannot scroll), which asks for the next page. */
    public static void loadMore(SmartRefreshLayout refresh, RecyclerView list) {
        // A million pixels is far past any test list's end, so the list settles at its last row.
        list.scrollBy(0, 1_000_000);
        // If scrolling did not start loading, as with a list too short to scroll, a push-up drag
        // asks for the next page instead.
        if (refresh.getState() != RefreshState.Loading) {
            pushUp(refresh);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drag(View view, float from, float to) {
        // A view that was never laid out has height 0, and every y position below would be 0
        // without this.
        if (view.getHeight() == 0) {
            layOut(view);
        }
        // All events share the same down time; the event times fall 0, 50, 100 and 500 ms after
        // it.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float fromY = view.getHeight() * from;
        float toY = view.getHeight() * to;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, toY, 0));
        // the finger rests before it lifts, so the list does not fling on (and load a page more)
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** Every network of the device connected (true) or disconnected (false); the app checks before each request. */
    public static void network(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            // Each network keeps its type and gets subtype 0, is marked available, and has both
            // its detailed and plain state set to match the connected flag.
            shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(
                    connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, true,
                    connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        }
    }
}
