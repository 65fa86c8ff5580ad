/*
 * Shows msg as a short toast and keeps no reference that could cancel it later.
 */
package com.caldanor.vista.labor.module.runningmap.gles.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司工具类
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
