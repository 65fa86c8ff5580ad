/*
 * A JUnit rule that starts screens through Robolectric and keeps their controllers, so that after
 * each test it can take every screen it started back down through pause, stop and destroy. Tests
 * use start instead of Robolectric.buildActivity whenever a screen must not outlive its test.
 */
package com.caldanor.vista.labor.module;

import android.app.Activity;
import android.content.Intent;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens a test starts, destroyed when it ends (so their EventBus subscribers do not hear the next
 * test's events).
 */
public class StartedScreens extends ExternalResource {
    /**
     * Holds controllers in start order; the list lives as long as the rule, which JUnit creates
     * anew for each test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Override
    protected void after() {
        for (ActivityController<?> controller : started) {
            // setup left each screen resumed, so the lifecycle is unwound in its own order: pause,
            // then stop, then destroy.
            controller.pause().stop().destroy();
        }
    }

    /** Starts a screen with the intent its caller builds (null: no extras). */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start and resume, so the returned screen is already visible and has
        // begun its loading.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }
}
