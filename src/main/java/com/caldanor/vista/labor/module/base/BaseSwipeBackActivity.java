/*
 * Base activity that closes itself when a touch starts near the left edge and is released far
 * enough to the right. The check runs before child views receive the event.
 */
package com.caldanor.vista.labor.module.base;

import android.view.MotionEvent;

/**
 * 类描述：可从屏幕左边缘向右滑动返回的Activity基类
 */
public abstract class BaseSwipeBackActivity extends BaseActivity {
    //左边缘触发区域(dp)
    private static final int EDGE_DP = 24;
    private float downX;
    private boolean fromEdge;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                // The edge width is in dp, converted to pixels; fromEdge is reset on every new
                // ACTION_DOWN.
                fromEdge = downX < EDGE_DP * getResources().getDisplayMetrics().density;
                break;
            case MotionEvent.ACTION_UP:
                // Example: density 3 gives a 72 px edge, and on a 1080 px wide window the finger
                // must end more than 360 px right of where it went down. The consumed UP never
                // reaches the child views.
                if (fromEdge && ev.getX() - downX > getWindow().getDecorView().getWidth() / 3f) {
                    fromEdge = false;
                    finishAty();
                    return true;
                }
                fromEdge = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
