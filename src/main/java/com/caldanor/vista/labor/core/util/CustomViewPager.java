/*
 * Resizes a ViewPager so its height follows the page at position current. Pages are registered by
 * position through setObjectForPosition, and resetHeight selects the position and triggers a new
 * layout. onMeasure then measures that page at its natural height and forces the pager to exactly
 * that height. A page that measures zero falls back to the screen height, and setScrollble can
 * turn off touch scrolling.
 */
package com.caldanor.vista.labor.core.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CustomViewPager extends ViewPager {

    /**
     * Last height computed in onMeasure. It stays 0 until a registered page is first measured, and
     * it is reused unchanged whenever no page is found for current.
     */
    private int height;
    private int screenHeight;
    /**
     * Maps position to page view; putting the same position again replaces the earlier view.
     */
    private HashMap<Integer, View> mChildrenViews = new LinkedHashMap<>();
    private int current;//当前加载子view

    public CustomViewPager(Context context) {
        super(context);
        initData(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);

    }

    private void initData(Context context) {
        screenHeight = ScreenUtils.getScreenHeight(context);
    }

    private boolean scrollble = true;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // When the bounds changed, another layout pass is posted to run after this one, so
        // onMeasure reads the current page's height again once its content has settled.
        if (changed) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Proceeds only when the map holds at least current entries; for example, with current 2
        // and pages 0, 1 and 2 registered, size 3 passes.
        if (mChildrenViews.size() >= current) {
            View child = mChildrenViews.get(current);
            if (child != null) {
                // The page gets the pager's width spec but an UNSPECIFIED height, so it reports
                // its full natural height rather than one limited by the pager.
                child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED));
                int newHeight = child.getMeasuredHeight();
                if (newHeight == 0) {
                    newHeight = screenHeight;
                }
                height = newHeight;
                Log.d("resetHeight", current + "===onMeasure======= " + height);
            } else {
                Log.d("resetHeight", "===child is null======= " + height);
            }
        }
        // The pager always receives an EXACTLY spec of the stored height, so a missing page keeps
        // the previous height.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setObjectForPosition(View childAt, int position) {
        mChildrenViews.put(position, childAt);
    }


    public void resetHeight(int current) {
        this.current = current;
        // The new params carry the height from the last measure, which belongs to the previous
        // page. setLayoutParams requests layout, and that pass measures the newly selected page
        // and corrects the height. The params are LinearLayout ones, so the pager is expected to
        // sit inside a LinearLayout.
        if (mChildrenViews.size() >= current) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, height);
            setLayoutParams(layoutParams);
        } else {
            Log.d("resetHeight", current + "===resetHeight=====mChildrenViews=== " +
                    mChildrenViews.size());
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 禁止滑动时直接消费触摸事件
        if (!scrollble) {
            return true;
        }
        return super.onTouchEvent(ev);
    }


    public boolean isScrollble() {
        return scrollble;
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }
}
