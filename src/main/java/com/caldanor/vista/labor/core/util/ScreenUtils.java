/*
 * Screen helpers. dp and px conversion is delegated to TextUtil, screen size comes from the
 * resource display metrics, and window size from the default display. Two methods set up the
 * window for a transparent status bar or for full screen.
 */
package com.caldanor.vista.labor.core.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * 屏幕工具类
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        // The float is boxed into TextUtil's Float parameter, and the result is rounded there to
        // the nearest pixel.
        return TextUtil.dip2px(context, dpValue);
    }

    public static int px2dip(Context context, float pxValue) {
        return TextUtil.px2dip(context, pxValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 窗口宽高 [宽, 高]
     */
    public static int[] getWindowWH(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Returned as a two-element array, width first.
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 全透明状态栏，内容延伸到状态栏下
     */
    public static void setStatusBarFullTransparent(Activity activity) {
        // The translucent flag is cleared first, since while it is set setStatusBarColor does not
        // take effect.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // setStatusBarColor only applies while the window draws the system bar backgrounds.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 全屏
     */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
