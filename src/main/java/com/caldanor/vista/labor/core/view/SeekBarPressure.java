/*
 * Two-thumb range bar on a 0 to MAX scale. progressLow and progressHigh are its only value state,
 * and the setters and moveThumb keep 0 <= low <= high <= MAX. xOf and progressAt convert between
 * progress and x along a track inset by the thumb radius. onDraw uses them to paint the track, the
 * selected range, both thumbs and the values above the thumbs. onTouchEvent picks a thumb on down
 * and records it in dragging. Each later touch x goes through moveThumb, which clamps against the
 * other thumb, redraws and reports.
 */
package com.caldanor.vista.labor.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.ScreenUtils;
import com.caldanor.vista.labor.core.util.Utils;

/**
 * 双滑块的范围选择条：进度 0~100，左滑块是下限，右滑块是上限（下限不超过上限），
 * 滑块上方显示各自的进度
 */
public class SeekBarPressure extends View {

    private static final double MAX = 100;

    /**
     * One drag reports onProgressBefore on down, then onProgressChanged for the down position and
     * for every move, then onProgressAfter on up or cancel.
     */
    public interface OnSeekBarChangeListener {
        /**
         * 拖动滑块时进度变化
         */
        void onProgressChanged(SeekBarPressure seekBarPressure, double progressLow, double progressHigh);

        /**
         * 松手
         */
        void onProgressAfter();

        /**
         * 按下
         */
        void onProgressBefore();
    }

    private double progressLow = 0;
    /**
     * Both values start at the ends, so the whole range begins selected.
     */
    private double progressHigh = MAX;
    private OnSeekBarChangeListener mBarChangeListener;

    private final Paint paintTrack = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintRange = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintThumb = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintThumbBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Also insets the track at both ends and sets the height of the thumb row.
     */
    private final int thumbRadius;
    private final int trackHeight;
    /**
     * Vertical space between the value text and the top of the thumbs.
     */
    private final int textGap;

    /**
     * 正在拖动的滑块：0 没有，1 下限，2 上限
     */
    private int dragging;

    public SeekBarPressure(Context context) {
        this(context, null);
    }

    public SeekBarPressure(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarPressure(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbRadius = ScreenUtils.dip2px(context, 10);
        trackHeight = ScreenUtils.dip2px(context, 3);
        textGap = ScreenUtils.dip2px(context, 6);
        paintTrack.setColor(Utils.getColor(context, R.color.gray_e5e5e5));
        paintTrack.setStrokeWidth(trackHeight);
        paintTrack.setStrokeCap(Paint.Cap.ROUND);
        paintRange.setColor(Utils.getColor(context, R.color.colorPrimary));
        paintRange.setStrokeWidth(trackHeight);
        paintRange.setStrokeCap(Paint.Cap.ROUND);
        paintThumb.setColor(Utils.getColor(context, R.color.white));
        paintThumbBorder.setColor(Utils.getColor(context, R.color.gray_cccccc));
        paintThumbBorder.setStyle(Paint.Style.STROKE);
        paintThumbBorder.setStrokeWidth(ScreenUtils.dip2px(context, 1));
        paintText.setColor(Utils.getColor(context, R.color.gray_666666));
        paintText.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
        paintText.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.mBarChangeListener = listener;
    }

    /**
     * 设置下限进度（不回调）
     */
    public void setProgressLow(double progressLow) {
        // Clamped into 0 to the current high: with high 80, 120 becomes 80 and -5 becomes 0. Order
        // matters when moving both values. From 0–50, setProgressLow(90) yields 50, so set high
        // first.
        this.progressLow = Math.max(0, Math.min(progressLow, progressHigh));
        invalidate();
    }

    /**
     * 设置上限进度（不回调）
     */
    public void setProgressHigh(double progressHigh) {
        // Clamped into the current low to MAX: with low 30, a value of 10 becomes 30.
        this.progressHigh = Math.min(MAX, Math.max(progressHigh, progressLow));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        Paint.FontMetrics fm = paintText.getFontMetrics();
        // The preferred height is padding plus one text line, textGap and the thumb diameter.
        // resolveSize lets an exact or at-most parent spec override it.
        int height = getPaddingTop() + (int) Math.ceil(fm.descent - fm.ascent) + textGap + thumbRadius * 2 + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private float trackStart() {
        // Inset by the radius so a thumb at 0 or MAX stays fully inside the padding.
        return getPaddingLeft() + thumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(double progress) {
        // Linear map. Example: width 220, no padding and radius 10 put the track at 10 to 210, so
        // progress 25 gives 10 + 200 × 25 / 100 = 60.
        return (float) (trackStart() + (trackEnd() - trackStart()) * progress / MAX);
    }

    private double progressAt(float x) {
        double length = trackEnd() - trackStart();
        // A view narrower than two radii has no track; returning 0 avoids dividing by a zero or
        // negative length.
        if (length <= 0) {
            return 0;
        }
        // Touches beyond either end clamp to 0 or MAX.
        return Math.max(0, Math.min(MAX, (x - trackStart()) / length * MAX));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The thumbs sit at the bottom of the content area, with their centers one radius above
        // the bottom padding.
        float centerY = getHeight() - getPaddingBottom() - thumbRadius;
        float lowX = xOf(progressLow);
        float highX = xOf(progressHigh);
        canvas.drawLine(trackStart(), centerY, trackEnd(), centerY, paintTrack);
        canvas.drawLine(lowX, centerY, highX, centerY, paintRange);
        // Shrinking the radius by half the border width keeps the stroked border inside
        // thumbRadius.
        float strokeInset = paintThumbBorder.getStrokeWidth() / 2;
        canvas.drawCircle(lowX, centerY, thumbRadius - strokeInset, paintThumb);
        canvas.drawCircle(lowX, centerY, thumbRadius - strokeInset, paintThumbBorder);
        canvas.drawCircle(highX, centerY, thumbRadius - strokeInset, paintThumb);
        canvas.drawCircle(highX, centerY, thumbRadius - strokeInset, paintThumbBorder);
        // The baseline is chosen so that the text's descent ends textGap above the top of the
        // thumbs.
        float textY = centerY - thumbRadius - textGap - paintText.getFontMetrics().descent;
        // Values are shown truncated, so 37.9 is drawn as 37.
        canvas.drawText(String.valueOf((int) progressLow), lowX, textY, paintText);
        canvas.drawText(String.valueOf((int) progressHigh), highX, textY, paintText);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                //按下的地方离哪个滑块近就拖哪个，两个重合时往左按拖下限、往右按拖上限
                float lowDistance = Math.abs(x - xOf(progressLow));
                float highDistance = Math.abs(x - xOf(progressHigh));
                // The nearer thumb wins. A tie happens when the thumbs overlap; then a touch left
                // of them drags low and any other drags high, so overlapped thumbs can still be
                // pulled apart in both directions.
                if (lowDistance < highDistance || (lowDistance == highDistance && x < xOf(progressLow))) {
                    dragging = 1;
                } else {
                    dragging = 2;
                }
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mBarChangeListener != null) {
                    mBarChangeListener.onProgressBefore();
                }
                // The chosen thumb jumps to the touch point at once, before any move.
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Only UP applies the final position; CANCEL keeps the value from the last
                    // move.
                    moveThumb(x);
                }
                dragging = 0;
                if (mBarChangeListener != null) {
                    mBarChangeListener.onProgressAfter();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        double progress = progressAt(x);
        if (dragging == 1) {
            // Clamped against the other thumb, so the thumbs can meet but never cross.
            progressLow = Math.min(progress, progressHigh);
        } else if (dragging == 2) {
            progressHigh = Math.max(progress, progressLow);
        } else {
            // With no thumb being dragged, nothing redraws and nothing is reported.
            return;
        }
        invalidate();
        if (mBarChangeListener != null) {
            mBarChangeListener.onProgressChanged(this, progressLow, progressHigh);
        }
    }
}
