/*
 * Banner that decides, for each gesture, whether its parent may intercept. It claims the touch on
 * down and hands it back once the movement since down turns more vertical than horizontal.
 */
package com.caldanor.vista.labor.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.youth.banner.Banner;

/**
 * 放在可上下滚动的页面里的轮播图：左右滑动时不让父布局拦截，上下滑动时交给父布局
 */
public class MyBanner extends Banner {

    private float downX;
    private float downY;

    public MyBanner(Context context) {
        super(context);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claim the gesture first so that horizontal swipes reach the banner.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
                    // Once released, the gesture is not reclaimed until the next down; super still
                    // receives every event either way.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
