package com.caldanor.vista.labor.module.menu.marry;

import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.R;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the dating tests do as the user: pick photos, page a list, confirm a picker. */
final class MarryTestSupport {
    private MarryTestSupport() {
    }

    /** The album permissions were granted before, so the screens open the album at once. */
    static void albumAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the selector drops an open within 600 ms of the last one (its clock is shared by all tests)
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", -10_000L);
    }

    /** Screens started from a fragment within 500 ms of the same one are dropped (state shared by all tests). */
    static void startsAllowed() {
        ReflectionHelpers.setStaticField(com.caldanor.vista.labor.core.util.Utils.class, "lastStartTarget", null);
    }

    /** Switches every network of the device on or off. */
    static void network(boolean up) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        for (android.net.NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(cm).setNetworkInfo(info.getType(), org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                    up ? android.net.NetworkInfo.DetailedState.CONNECTED : android.net.NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, up, up ? android.net.NetworkInfo.State.CONNECTED : android.net.NetworkInfo.State.DISCONNECTED));
        }
    }

    /** The resource an image view was last given. */
    static int imageRes(View view) {
        return shadowOf(((android.widget.ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** Lets the flip and heart animations run to their end. */
    static void animationsEnd() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1200));
    }

    /** A small picture file on the device. */
    static File photo(String name) throws IOException {
        File file = File.createTempFile("photo-" + name, ".jpg");
        Files.write(file.toPath(), ("jpeg-" + name).getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** The user picks these files in the album the screen opened. */
    static void pickInAlbum(File... files) {
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            picked.add(media);
        }
        assertNotNull("the album was opened", SelectorProviders.getInstance().getSelectorConfig().onResultCallListener);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
    }

    /** Scrolls the list to its end (or swipes up where it cannot scroll), which asks for the next page. */
    static void loadMore(SmartRefreshLayout refresh, RecyclerView list) {
        list.scrollBy(0, 1_000_000);
        if (refresh.getState() != RefreshState.Loading) {
            long t = SystemClock.uptimeMillis();
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 200, 0));
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 20, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the picker dialog that is open, on the row it opened with. */
    static void confirmPicker() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.btnSubmit));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out on a phone-sized screen so its rows exist as views. */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The value of one field of a multipart form body, or null. */
    static String formField(String body, String name) {
        Matcher m = Pattern.compile("name=\"" + Pattern.quote(name) + "\"[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--",
                Pattern.DOTALL).matcher(body);
        return m.find() ? m.group(1) : null;
    }

    /** The file names sent under one multipart key. */
    static int fileCount(String body, String name) {
        Matcher m = Pattern.compile("name=\"" + Pattern.quote(name) + "\"; filename=").matcher(body);
        int n = 0;
        while (m.find()) {
            n++;
        }
        return n;
    }
}
