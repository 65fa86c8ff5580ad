package com.caldanor.vista.labor.module.common;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.util.ReflectionHelpers;

/**
 * ButterKnife drops a click while an earlier one's re-enable is still queued on the main looper;
 * a test that ended right after a click leaves it queued, so tests that click bound views start
 * from an enabled state.
 */
public final class BoundClicks {
    private BoundClicks() {
    }

    public static void enable() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }
}
