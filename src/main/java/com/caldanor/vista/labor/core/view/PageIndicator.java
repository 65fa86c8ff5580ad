/*
 * Builds one dot view per page inside the given LinearLayout. As a page change listener, it marks
 * the selected page's dot as selected so that its state-list background switches color. The
 * constructor does not attach it to a ViewPager; the caller must register it.
 */
package com.caldanor.vista.labor.core.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.ScreenUtils;
import com.caldanor.vista.labor.core.util.Utils;

/**
 * ViewPager 的圆点指示器：在传入的 LinearLayout 里放 count 个圆点，当前页的圆点高亮（selected）
 */
public class PageIndicator implements ViewPager.OnPageChangeListener {

    private final LinearLayout dotLayout;
    private final int count;

    public PageIndicator(Context context, LinearLayout dotLayout, int count) {
        this.dotLayout = dotLayout;
        this.count = count;
        // Clears earlier children so that child indexes 0 to count-1 are exactly the dots that
        // onPageSelected walks.
        dotLayout.removeAllViews();
        int size = ScreenUtils.dip2px(context, 6);
        int margin = ScreenUtils.dip2px(context, 4);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_selected}, dot(Utils.getColor(context, R.color.colorPrimary)));
            // The empty state set matches any state, so it must come after the selected entry;
            // otherwise it would always win.
            background.addState(new int[]{}, dot(Utils.getColor(context, R.color.gray_cccccc)));
            dot.setBackground(background);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            dotLayout.addView(dot, params);
        }
        // Starts with the first dot highlighted.
        onPageSelected(0);
    }

    private static GradientDrawable dot(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < count; i++) {
            // A position outside 0 to count-1 leaves every dot unselected.
            dotLayout.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
