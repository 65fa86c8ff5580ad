/*
 * Forwards debug and error messages unchanged to android.util.Log, keeping the caller's tag.
 */
package com.caldanor.vista.labor.module.runningmap.gles.util;

import android.util.Log;

/**
 * 日志
 */
public class Logs {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
