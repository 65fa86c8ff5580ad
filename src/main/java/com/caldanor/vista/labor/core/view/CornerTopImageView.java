/*
 * Clips the image so that only the top-left and top-right corners are rounded and the bottom edge
 * stays square. The view redraws inside that clip and restores the canvas afterwards.
 */
package com.caldanor.vista.labor.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.caldanor.vista.labor.core.util.ScreenUtils;

/**
 * 只有上面两个角是圆角的图片（卡片顶部的图）
 */
public class CornerTopImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    /**
     * Holds eight values: an x and y radius for each corner in turn. Only the first four values
     * are non-zero.
     */
    private final float[] radii;

    public CornerTopImageView(Context context) {
        this(context, null);
    }

    public CornerTopImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerTopImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both top corners use the same radius for x and y. The bottom corners are given 0 so they
        // stay square.
        float radius = ScreenUtils.dip2px(context, 10);
        //左上、右上、右下、左下
        radii = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the full view bounds, ignoring padding, like CornerAllImageView.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
