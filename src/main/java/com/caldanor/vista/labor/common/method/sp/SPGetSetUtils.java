/*
 * Reads cached startup values from local preference files through SPUtils and the application
 * context. Sign strings and module data come from the "APP_SIGN" file, and splash picture, time
 * and status come from "SPLASH". Every getter is a one-shot lookup with a default, and this class
 * never writes.
 */
package com.caldanor.vista.labor.common.method.sp;

import com.caldanor.vista.labor.core.MyApplication;
import com.caldanor.vista.labor.core.util.SPUtils;

/**
 * 读取启动配置的本地缓存（sign及闪屏）
 */
public class SPGetSetUtils {
    /**
     * One shared instance that holds no state, so every caller reads the same files.
     */
    private static final SPGetSetUtils spGetSetUtils = new SPGetSetUtils();

    public static SPGetSetUtils getInstance() {
        return spGetSetUtils;
    }

    public String getParameterSign() {
        return getString("APP_SIGN", "APP_SIGH_PARAMETER");
    }

    public String getSplashSign() {
        return getString("APP_SIGN", "APP_SIGH_SPLASH");
    }

    public String getModuleConfigSign() {
        return getString("APP_SIGN", "APP_SIGH_MODULE");
    }

    public String getModuleData() {
        return getString("APP_SIGN", "APP_SIGN_MODULE_DATA");
    }

    public String getSplash() {
        return getString("SPLASH", "SPLASH_PICTURE");
    }

    public int getSplashTime() {
        // The cast assumes the stored value is an Integer. It returns 0 when the key is absent.
        return (Integer) SPUtils.get(MyApplication.getInstance(), "SPLASH", "SPLASH_TIME", 0);
    }

    public int getSplashStatus() {
        return (Integer) SPUtils.get(MyApplication.getInstance(), "SPLASH", "SPLASH_STATUS", 0);
    }

    /**
     * String.valueOf turns any stored non-string value into its text form. A missing key gives the
     * empty-string default.
     */
    private String getString(String file, String key) {
        return String.valueOf(SPUtils.get(MyApplication.getInstance(), file, key, ""));
    }
}
