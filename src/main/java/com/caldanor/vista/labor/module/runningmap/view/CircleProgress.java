/*
 * A ring progress view. The constructor sets up two 6 dp stroke paints, and the setters store
 * values and invalidate. onDraw draws the full grey ring and then the red arc for the clamped
 * fraction.
 */
package com.caldanor.vista.labor.module.runningmap.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：灰色底环上按 当前值/最大值 画出进度弧（从顶部顺时针）
 */
public class CircleProgress extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mMaxValue = 100;
    private float mValue;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Multiplying by density converts 6 dp to pixels, for example 18 px at density 3.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(stroke);
        mBgPaint.setColor(Color.parseColor("#EEEEEE"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#F13232"));
    }

    public void setMaxValue(float maxValue) {
        mMaxValue = maxValue;
        invalidate();
    }

    public void setValue(float value) {
        mValue = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mBgPaint.getStrokeWidth() / 2;
        // Insetting by half the stroke keeps the whole ring inside the view bounds.
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(mRect, 0, 360, false, mBgPaint);
        // With a max of zero or below only the grey ring is drawn, which avoids dividing by zero.
        if (mMaxValue > 0) {
            // A value above max is clamped to a full ring. A value of 30 with max 120 sweeps 360 ×
            // 30 / 120 = 90 degrees, starting from −90, which is the top.
            float sweep = 360 * Math.min(mValue, mMaxValue) / mMaxValue;
            canvas.drawArc(mRect, -90, sweep, false, mProgressPaint);
        }
    }
}
