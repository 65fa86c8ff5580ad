/* Stand-in for Banner 1.4.x by youth5201314 (served by no registry): only the members this app calls. */
package com.youth.banner;

/** Values for Banner.setBannerStyle and Banner.setIndicatorGravity. */
public final class BannerConfig {
    /** Banner style: a row of dots, one per image. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: centred at the bottom. */
    public static final int CENTER = 6;

    private BannerConfig() {
    }
}
