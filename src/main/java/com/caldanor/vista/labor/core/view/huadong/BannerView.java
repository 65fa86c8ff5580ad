/*
 * A RecyclerView that pages through a banner. setUp stores the settings, attaches the snap helper
 * once, installs the adapter and starts a main-thread task that scrolls one page every
 * slideTimeGap. The task reads mCurrentPosition, which only onScrollStateChanged updates: when
 * scrolling stops and a different child sits nearest the centre, it stores that position and fires
 * onPageChange. Touch down stops the task, touch up, cancel or attach restarts it with a full
 * delay, and detach removes it.
 */
package com.caldanor.vista.labor.core.view.huadong;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * 基于 RecyclerView 的轮播：用法
 * setLayoutManager(布局) → setOnPageChangeListener → setSnapHelper(翻页对齐) → setUp(设置, 适配器)。
 * 停下时居中的项变了就回调 onPageChange
 */
public class BannerView extends RecyclerView {

    public interface onPageChangeListener {
        void onPageChange(int position);
    }

    private SnapHelper mSnapHelper;
    private BannerSetting mBannerSetting = new BannerSetting();
    private onPageChangeListener mOnPageChangeListener;
    private int mCurrentPosition = 0;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean isSetUp;

    private final Runnable autoSlideTask = new Runnable() {
        @Override
        public void run() {
            Adapter adapter = getAdapter();
            // With no adapter or fewer than two items, the task returns without reposting, so auto
            // sliding stays off until startAutoSlide runs again.
            if (adapter == null || adapter.getItemCount() < 2) {
                return;
            }
            int next = mCurrentPosition + 1;
            if (next >= adapter.getItemCount()) {
                // Without loop the task stops at the last page and does not repost. For example,
                // with 3 items it stops when at position 2.
                if (!mBannerSetting.isLoop()) {
                    return;
                }
                next = 0;
            }
            if (getLayoutManager() instanceof BannerLayoutManager) {
                int distance = ((BannerLayoutManager) getLayoutManager()).getDistanceToPosition(next);
                // A speed of zero or less lets RecyclerView choose the duration from the distance.
                int duration = mBannerSetting.getAutoSlideSpeed() > 0 ? mBannerSetting.getAutoSlideSpeed() : UNDEFINED_DURATION;
                smoothScrollBy(distance, 0, null, duration);
            } else {
                smoothScrollToPosition(next);
            }
            // Reposted right after the scroll starts, so the gap runs from the start of one slide
            // to the start of the next.
            mHandler.postDelayed(this, mBannerSetting.getSlideTimeGap());
        }
    };

    public BannerView(@NonNull Context context) {
        super(context);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 翻页对齐，在 setUp 时挂上
     */
    public void setSnapHelper(SnapHelper snapHelper) {
        this.mSnapHelper = snapHelper;
    }

    public void setOnPageChangeListener(onPageChangeListener onPageChangeListener) {
        this.mOnPageChangeListener = onPageChangeListener;
    }

    public void setUp(BannerSetting bannerSetting, Adapter adapter) {
        mBannerSetting = bannerSetting;
        if (mSnapHelper instanceof BannerPageSnapHelper) {
            ((BannerPageSnapHelper) mSnapHelper).setLoop(bannerSetting.isLoop());
        }
        // The helper is attached only on the first setUp, and a snap helper given after that is
        // never attached, so setSnapHelper must come first.
        if (mSnapHelper != null && !isSetUp) {
            mSnapHelper.attachToRecyclerView(this);
        }
        isSetUp = true;
        // Reset to 0 without calling onPageChange.
        mCurrentPosition = 0;
        setAdapter(adapter);
        startAutoSlide();
    }

    private void startAutoSlide() {
        // Removing the task first keeps at most one pending, however often this runs.
        mHandler.removeCallbacks(autoSlideTask);
        if (isSetUp && mBannerSetting.isCanAutoSlide()) {
            mHandler.postDelayed(autoSlideTask, mBannerSetting.getSlideTimeGap());
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            View center = findCenterView();
            int position = center == null ? NO_POSITION : getChildAdapterPosition(center);
            // Comparing with the stored position means a scroll that settles back on the same page
            // reports nothing.
            if (position != NO_POSITION && position != mCurrentPosition) {
                mCurrentPosition = position;
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageChange(position);
                }
            }
        }
    }

    /**
     * 离中线最近的子项
     */
    private View findCenterView() {
        int center = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        View closest = null;
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Uses undecorated child bounds. On a tie the earlier child wins, because only a
            // strictly smaller distance replaces it.
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - center);
            if (distance < minDistance) {
                minDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //手指按住时暂停自动滑动
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Pausing happens here, before interception, so it also applies when touch sliding
                // is off.
                mHandler.removeCallbacks(autoSlideTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoSlide();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // When touch sliding is off, this method and onTouchEvent both return false, so the list
        // never starts a drag of its own.
        return mBannerSetting.isCanSlideByTouch() && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return mBannerSetting.isCanSlideByTouch() && super.onTouchEvent(e);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoSlide();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(autoSlideTask);
        super.onDetachedFromWindow();
    }
}
