/* Stand-in for Banner 1.4.x by youth5201314 (served by no registry): only the members this app calls. */
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Page animations for Banner.setBannerAnimation, as classes the banner instantiates. */
public final class Transformer {
    /** The plain ViewPager slide. */
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    private Transformer() {
    }

    /** Leaves pages where the ViewPager puts them: a plain slide. */
    public static final class DefaultTransformer implements ViewPager.PageTransformer {
        public DefaultTransformer() {
        }

        @Override
        public void transformPage(View page, float position) {
        }
    }
}
