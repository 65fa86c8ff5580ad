/*
 * Debug logging under one fixed tag; a null message is logged as the text "null".
 */
package com.caldanor.vista.labor.core.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class L {
    private static final String TAG = "labor";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
