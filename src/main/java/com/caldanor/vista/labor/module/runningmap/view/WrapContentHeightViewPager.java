/*
 * ViewPager whose height follows the child at the current item's index instead of taking all the
 * height it is offered, while the width stays as the parent measures it.
 */
package com.caldanor.vista.labor.module.runningmap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WrapContentHeightViewPager extends ViewPager {
    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures normally, then re-measures that child with the pager's own specs and replaces only
     * the height with the result of measureHeight.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View child = getChildAt(getCurrentItem());
        if (child != null) {
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(getMeasuredWidth(), measureHeight(heightMeasureSpec, child));
    }

    /**
     * EXACTLY returns the spec size, and AT_MOST caps the child height (a 600px child under a
     * 400px limit gives 400). UNSPECIFIED returns the child height as it is. A missing child
     * counts as 0 unless the mode is EXACTLY.
     */
    private int measureHeight(int measureSpec, View view) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            int viewHeight = (view != null) ? view.getMeasuredHeight() : 0;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(viewHeight, specSize);
            } else {
                result = viewHeight;
            }
        }
        return result;
    }
}
