/* Stand-in for the yc VideoPlayer library (served by no registry): only the members this app calls. */
package com.yc.video.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The brightness / volume / seek gesture layer. With no decoder or audio here there is nothing to
 * adjust, so it is an empty, transparent layer.
 */
public class CustomGestureView extends FrameLayout {

    public CustomGestureView(Context context) {
        super(context);
    }
}
