/* Stand-in for SmartRefreshLayout 1.x (served by no registry): only the members this app calls. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The load-more footer a layout may declare inside a SmartRefreshLayout. It draws nothing here;
 * the SmartRefreshLayout keeps it below its bottom edge.
 */
public class ClassicsFooter extends FrameLayout {

    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
