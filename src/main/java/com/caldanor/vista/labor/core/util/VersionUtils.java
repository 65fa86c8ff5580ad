/*
 * Reads this app's versionCode from the package manager, returning 0 if its own package info
 * cannot be found.
 */
package com.caldanor.vista.labor.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本信息
 */
public class VersionUtils {

    /**
     * 当前版本号
     */
    public static int getVerCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
