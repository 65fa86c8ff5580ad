/* Stand-in for ImmersionBar (com.gyf.barlibrary, served by no registry): only the members this app calls. */
package com.gyf.barlibrary;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Colours an activity's status and navigation bars through the {@link Window} API.
 * Settings are collected by the chained setters and applied by {@link #init()}.
 * When a title bar is given, the content is laid out under a transparent status bar
 * (unless a status bar colour was set) and the title bar is padded by the status bar height.
 */
public class ImmersionBar {

    /** Title bar views already padded, so a second init does not pad them twice. */
    private static final Set<View> PADDED = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private Activity activity;
    private View titleBar;
    private Integer statusBarColor;
    private Integer navigationBarColor;
    private float barAlpha;
    private boolean darkFont;
    private float darkFontAlpha;
    private boolean keyboardEnable;
    private int keyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** The view to pad by the status bar height; the content is then drawn under the status bar. */
    public ImmersionBar titleBar(View view) {
        this.titleBar = view;
        return this;
    }

    /** @param colorRes a colour resource id */
    public ImmersionBar statusBarColor(int colorRes) {
        this.statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** @param colorRes a colour resource id */
    public ImmersionBar navigationBarColor(int colorRes) {
        this.navigationBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** How much black (0..1) is blended over both bar colours. */
    public ImmersionBar barAlpha(float alpha) {
        this.barAlpha = alpha;
        return this;
    }

    /**
     * Dark status bar icons. Where the system cannot darken them (before API 23) the status bar
     * colour is darkened by {@code alpha} instead.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float alpha) {
        this.darkFont = isDarkFont;
        this.darkFontAlpha = alpha;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    /** A {@code WindowManager.LayoutParams.SOFT_INPUT_ADJUST_*} mode, used when the keyboard is enabled. */
    public ImmersionBar keyboardMode(int softInputMode) {
        this.keyboardMode = softInputMode;
        return this;
    }

    /** Applies the collected settings to the activity's window. */
    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        View decor = window.getDecorView();
        int ui = decor.getSystemUiVisibility();
        if (titleBar != null) {
            ui |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        boolean lightFlagSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (lightFlagSupported) {
            if (darkFont) {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(ui);

        Integer status = statusBarColor;
        if (status == null && titleBar != null) {
            status = Color.TRANSPARENT;
        }
        if (status != null) {
            int color = blendBlack(status, barAlpha);
            if (darkFont && !lightFlagSupported) {
                color = blendBlack(color, darkFontAlpha);
            }
            window.setStatusBarColor(color);
        }
        if (navigationBarColor != null) {
            window.setNavigationBarColor(blendBlack(navigationBarColor, barAlpha));
        }

        // Enabling the keyboard here only sets the window's soft input adjust mode; ImmersionBar
        // itself also watches layout changes and pads the content while the keyboard is shown,
        // since resizing alone does not work when content is laid out under the status bar.
        if (keyboardEnable) {
            int mode = window.getAttributes().softInputMode;
            mode = (mode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST)
                    | (keyboardMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
            window.setSoftInputMode(mode);
        }

        if (titleBar != null && !PADDED.contains(titleBar)) {
            PADDED.add(titleBar);
            int inset = statusBarHeight(activity);
            ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += inset;
                titleBar.setLayoutParams(lp);
            }
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + inset,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }

    /** Drops the references to the activity and its views. */
    public void destroy() {
        activity = null;
        titleBar = null;
    }

    /** Height of the navigation bar from the system dimension "navigation_bar_height" (0 if absent). */
    public static int getNavigationBarHeight(Activity activity) {
        // This returns the system dimension even when the device shows no navigation bar;
        // ImmersionBar's own getNavigationBarHeight checks for a navigation bar first and gives 0
        // when there is none.
        return systemDimen(activity.getResources(), "navigation_bar_height");
    }

    private static int statusBarHeight(Activity activity) {
        return systemDimen(activity.getResources(), "status_bar_height");
    }

    private static int systemDimen(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Lays black at {@code alpha} (0..1) over {@code color}. */
    private static int blendBlack(int color, float alpha) {
        if (alpha <= 0f) {
            return color;
        }
        float a = Math.min(alpha, 1f);
        float under = Color.alpha(color) / 255f * (1f - a);
        float outAlpha = a + under;
        float k = under / outAlpha;
        return Color.argb(Math.round(outAlpha * 255f),
                Math.round(Color.red(color) * k),
                Math.round(Color.green(color) * k),
                Math.round(Color.blue(color) * k));
    }
}
