/*
 * Clips the image to a rounded rectangle covering the whole view, with one radius for all four
 * corners. The image draws inside the clip, and the canvas is restored afterwards.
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
 * 四个角都是圆角的图片
 */
public class CornerAllImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    /**
     * Fixed when the view is constructed, so layout changes never alter it.
     */
    private float radius;

    /**
     * The constructors chain down to the three-argument one, so radius is set however the view is
     * created.
     */
    public CornerAllImageView(Context context) {
        this(context, null);
    }

    public CornerAllImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerAllImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = ScreenUtils.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The view's full bounds are used, ignoring padding, so the corners are rounded at the
        // view's outer edges.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
