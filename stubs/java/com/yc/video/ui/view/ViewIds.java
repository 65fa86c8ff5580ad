/* Stand-in for the yc VideoPlayer library (served by no registry): only the members this app calls. */
package com.yc.video.ui.view;

import android.content.Context;
import android.view.View;

/**
 * The library's views carry ids the app looks up by name (for example "iv_back", "ll_share").
 * There are no library resources here, so the id is taken from the hosting app's resources by
 * name, or a fresh one is made when the app has none.
 */
final class ViewIds {
    private ViewIds() {
    }

    static int byName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }
}
