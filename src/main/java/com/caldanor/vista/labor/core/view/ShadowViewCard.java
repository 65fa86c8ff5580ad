/*
 * FrameLayout card that, when constructed, gets a default rounded background and a fixed
 * elevation.
 */
package com.caldanor.vista.labor.core.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.ScreenUtils;
import com.caldanor.vista.labor.core.util.Utils;

/**
 * 带阴影的白色圆角卡片
 */
public class ShadowViewCard extends FrameLayout {

    public ShadowViewCard(Context context) {
        // Both shorter constructors delegate to the three-argument one, so every instance goes
        // through the background check and the elevation.
        this(context, null);
    }

    public ShadowViewCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowViewCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //布局没给背景时用白色圆角背景
        if (getBackground() == null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Utils.getColor(context, R.color.white));
            background.setCornerRadius(ScreenUtils.dip2px(context, 8));
            setBackground(background);
        }
        // Elevation is set even when the layout supplies its own background; the shadow then
        // follows that background's outline.
        setElevation(ScreenUtils.dip2px(context, 4));
    }
}
