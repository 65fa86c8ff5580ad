/*
 * Draws a vertical list of strings five rows high, with the centered row in its own paint between
 * two lines, and turns drags, flings and taps into a final index. The position is held as
 * currentItem plus a pixel offset: scrollByPx moves it during a drag, then settleTo animates to a
 * whole item. When that animation ends without being cancelled, the item is reported if it differs
 * from the last settled one. setItems and setCurrentItem stop any running animation and jump
 * directly, without reporting.
 */
package com.caldanor.vista.labor.core.view.pickerview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择器的一列滚轮：上下拖动（可快速滑动）或点击上下的条目，松手后停在最近的一项，
 * 停下的项与之前不同时回调 OnItemSelectedListener
 */
public class WheelView extends View {

    /**
     * 可见条目数
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * 快速滑动时按松手速度继续滚动的时长（毫秒）
     */
    private static final int FLING_TIME = 300;

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final List<String> items = new ArrayList<>();
    private String label = "";
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineSpacingMultiplier = 1.6f;
    /**
     * Text size times lineSpacingMultiplier, at least 1 pixel so every division by it is defined;
     * 18sp at 3x density is 54px, and times 1.6 that rounds to 86.
     */
    private int itemHeight;

    //当前居中的项，以及相对它的滚动偏移（正值为向后面的项滚动）
    private int currentItem;
    /**
     * After each drag step or animation frame, whole items are folded into currentItem, so this
     * stays within plus or minus half an item.
     */
    private float offset;
    //最近一次停下的项
    private int settledItem;

    private OnItemSelectedListener onItemSelectedListener;
    private ValueAnimator settleAnimator;

    /**
     * How far the finger must travel from downY before the gesture counts as a drag rather than a
     * tap.
     */
    private final int touchSlop;
    private float downY;
    private float lastY;
    private long lastMoveTime;
    private float velocity;//像素/毫秒
    private boolean moved;

    public WheelView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paintLine.setColor(0xFFD5D5D5);
        paintLine.setStrokeWidth(1);
        // Also computes itemHeight, which onMeasure and all touch math need before the first
        // layout.
        setTextSize(18);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * 设置显示的文字，选中项超出新列表时回到最后一项
     */
    public void setItems(List<String> list) {
        // Entries are copied into this view's own list, so later changes to the caller's list do
        // not show here.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        stopSettle();
        // Reapplying the current index clamps it into the new list: index 30 on a 28-item list
        // becomes 27, and an empty list gives 0.
        setCurrentItem(currentItem);
    }

    public int getItemsCount() {
        return items.size();
    }

    /**
     * 直接选中某项（不回调）
     */
    public void setCurrentItem(int index) {
        stopSettle();
        currentItem = clamp(index);
        // Syncing the settled index means a programmatic selection never triggers onItemSelected
        // at the next settle.
        settledItem = currentItem;
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 单位，画在每一项文字后面
     */
    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    /**
     * 文字大小（sp）
     */
    public void setTextSize(float sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        paintCenter.setTextSize(px);
        paintOuter.setTextSize(px);
        measureItemHeight();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        measureItemHeight();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
        invalidate();
    }

    /**
     * 一项的高度（像素）
     */
    public int getItemHeight() {
        return itemHeight;
    }

    private void measureItemHeight() {
        itemHeight = Math.max(1, Math.round(paintCenter.getTextSize() * lineSpacingMultiplier));
        requestLayout();
        invalidate();
    }

    /**
     * Negative indexes map to 0 and too-large ones map to the last item; an empty list also yields
     * 0.
     */
    private int clamp(int index) {
        if (items.isEmpty() || index < 0) {
            return 0;
        }
        return Math.min(index, items.size() - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Asks for five rows of height; resolveSize lets an exact or at-most spec from the parent
        // override that.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float half = itemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, paintLine);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, paintLine);
        // range is 3, so seven rows are drawn: the five visible ones plus one past each edge,
        // which slides into view while offset is non-zero.
        int range = VISIBLE_ITEMS / 2 + 1;
        for (int i = -range; i <= range; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            // Subtracting offset moves the rows up as offset grows, which brings later items
            // toward the center.
            float y = centerY + i * itemHeight - offset;
            // Only a row whose center is within half an item of the view's center uses
            // paintCenter.
            Paint paint = Math.abs(y - centerY) < half ? paintCenter : paintOuter;
            String text = items.get(index) + label;
            float x = (getWidth() - paint.measureText(text)) / 2f;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Shifting by the mean of ascent and descent puts the text's vertical middle on y.
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing to select, touches are still consumed but otherwise ignored.
        if (items.isEmpty()) {
            return true;
        }
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopSettle();
                downY = y;
                lastY = y;
                lastMoveTime = event.getEventTime();
                velocity = 0;
                moved = false;
                // Keeps a scrolling parent from taking over the vertical drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Crossing the slop resets lastY to the current point, so the slop distance itself
                // is never scrolled.
                if (!moved && Math.abs(y - downY) > touchSlop) {
                    moved = true;
                    lastY = y;
                    lastMoveTime = event.getEventTime();
                }
                if (moved) {
                    // A finger moving up gives a positive dy and scrolls toward later items;
                    // velocity holds only the last step's speed.
                    float dy = lastY - y;
                    long dt = event.getEventTime() - lastMoveTime;
                    if (dt > 0) {
                        velocity = dy / dt;
                    }
                    scrollByPx(dy);
                    lastY = y;
                    lastMoveTime = event.getEventTime();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    //点击：选中点到的那一项
                    int rows = Math.round((y - getHeight() / 2f) / itemHeight);
                    // A tap selects the row that was touched: with a height of 300, an itemHeight
                    // of 60 and a tap at y 250, 100/60 is about 1.67, which rounds to 2, two items
                    // after the current one.
                    settleTo(clamp(currentItem + rows));
                } else {
                    // A pause of more than 100 ms before lifting the finger cancels the fling.
                    if (event.getEventTime() - lastMoveTime > 100) {
                        velocity = 0;
                    }
                    // Projects FLING_TIME ms ahead at the release speed: with currentItem 10,
                    // offset 20, itemHeight 60 and velocity 1.2, (20 + 360)/60 is about 6.33,
                    // landing on item 16 after rounding and clamping.
                    float position = currentItem + (offset + velocity * FLING_TIME) / itemHeight;
                    settleTo(clamp(Math.round(position)));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture settles on the nearest item, with no fling.
                settleTo(clamp(Math.round(currentItem + offset / itemHeight)));
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 拖动 dy 像素，两端不能越过第一项和最后一项
     */
    private void scrollByPx(float dy) {
        offset += dy;
        // Several items may be folded in one call when a fast move spans more than one row.
        while (offset > itemHeight / 2f && currentItem < items.size() - 1) {
            currentItem++;
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2f && currentItem > 0) {
            currentItem--;
            offset += itemHeight;
        }
        // At either end, movement past the edge is dropped, so the wheel never overscrolls.
        if ((currentItem == 0 && offset < 0) || (currentItem == items.size() - 1 && offset > 0)) {
            offset = 0;
        }
        invalidate();
    }

    /**
     * 滚动到 target 项停下
     */
    private void settleTo(final int target) {
        stopSettle();
        // Animates the absolute pixel position, from the current point to the target row's
        // position.
        float from = currentItem * itemHeight + offset;
        float to = target * itemHeight;
        settleAnimator = ValueAnimator.ofFloat(from, to);
        // 150 ms plus 60 ms per row travelled, capped at 600: three rows take 330 ms, and eight or
        // more take 600.
        settleAnimator.setDuration((long) Math.min(600, 150 + Math.abs(to - from) / itemHeight * 60));
        settleAnimator.setInterpolator(new DecelerateInterpolator());
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float position = (float) animation.getAnimatedValue();
                // Splits the animated position into the nearest item and a remainder, so onDraw
                // and the touch code see the same state as during a drag.
                currentItem = clamp(Math.round(position / itemHeight));
                offset = position - currentItem * itemHeight;
                invalidate();
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            // cancel() delivers onAnimationCancel before onAnimationEnd; this flag keeps a
            // cancelled settle from snapping the position or calling the listener.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                settleAnimator = null;
                // Snaps exactly to target, removing any rounding left by the last frame.
                currentItem = target;
                offset = 0;
                invalidate();
                // Only a change from the last settled index reaches the listener; settling again
                // on the same row stays silent.
                if (settledItem != target) {
                    settledItem = target;
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(target);
                    }
                }
            }
        });
        settleAnimator.start();
    }

    private void stopSettle() {
        if (settleAnimator != null) {
            // The field is cleared before cancel(), so the cancel callbacks and any settle started
            // next see no running animator.
            ValueAnimator animator = settleAnimator;
            settleAnimator = null;
            animator.cancel();
        }
    }
}
