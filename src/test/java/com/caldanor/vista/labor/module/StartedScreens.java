package com.caldanor.vista.labor.module;

import static com.caldanor.vista.labor.Gestures.tap;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.core.util.FastUtils;
import com.caldanor.vista.labor.core.util.Utils;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens a test starts, destroyed when it ends (so their EventBus subscribers do not hear the next
 * test's events), and the small view steps the tests share.
 */
public class StartedScreens extends ExternalResource {
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Override
    protected void before() {
        forgetLastTaps();
    }

    @Override
    protected void after() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        forgetLastTaps();
    }

    /** The tap and start guards keep their last tap in static fields, which outlive a test. */
    private static void forgetLastTaps() {
        // FastUtils drops a second tap on the same id within 500 ms
        ReflectionHelpers.setStaticField(FastUtils.class, "lastClickId", 0);
        // Utils.checkDoubleClick drops a second start of the same screen within 500 ms
        ReflectionHelpers.setStaticField(Utils.class, "lastStartTarget", null);
    }

    /** Starts a screen with the intent its caller builds (null: no extras). */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    public static void click(View view) {
        tap(view);
        ShadowLooper.idleMainLooper();
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The row view at a position of a list. */
    public static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The value of one field of a multipart form body; null when absent. */
    public static String formField(String body, String name) {
        int at = body.indexOf("name=\"" + name + "\"\r\n");
        if (at < 0) {
            return null;
        }
        int start = body.indexOf("\r\n\r\n", at) + 4;
        return body.substring(start, body.indexOf("\r\n", start));
    }
}
