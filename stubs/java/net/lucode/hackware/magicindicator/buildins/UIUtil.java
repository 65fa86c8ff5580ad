/* Stand-in for MagicIndicator (served by no registry): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/** Unit conversion for the navigator and its callers. */
public final class UIUtil {
    private UIUtil() {
    }

    /** dp to whole pixels, rounded. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
