package com.caldanor.vista.labor.module.common;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

/**
 * ButterKnife drops a click while an earlier one's re-enable is still queued on the main looper,
 * and a test that ends right after a click leaves it queued (a static flag). This rule starts and
 * leaves every test with bound clicks enabled.
 */
public class BoundClicks extends ExternalResource {

    @Override
    protected void before() {
        enable();
    }

    @Override
    protected void after() {
        enable();
    }

    private static void enable() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }
}
