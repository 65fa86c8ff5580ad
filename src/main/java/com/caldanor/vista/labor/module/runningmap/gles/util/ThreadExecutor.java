/*
 * Runs work on the main thread through a Handler bound to the main Looper.
 */
package com.caldanor.vista.labor.module.runningmap.gles.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 切到主线程执行
 */
public class ThreadExecutor {

    /**
     * 已在主线程时直接执行，否则投递到主线程
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * Always posts, even when called on the main thread, so the runnable runs no sooner than
     * delayMillis later.
     */
    public static void runOnUiPostDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
