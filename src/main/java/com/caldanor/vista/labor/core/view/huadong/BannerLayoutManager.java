/*
 * Lays out a horizontal strip of equal-width items whose width comes from measuring item 0. It
 * keeps a single offset, where an offset of n * itemWidth centres item n. Both layout and
 * scrolling clamp the offset to 0..(count-1)*itemWidth, scrap every child and call fill(). fill()
 * re-adds only the items that overlap the view, recycles the leftovers and then calls
 * doWithItem(). scrollToPosition is deferred through a pending position until the next layout,
 * while smooth scrolling aims the target's centre at the view's centre.
 */
package com.caldanor.vista.labor.core.view.huadong;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 横向轮播的布局：子项一个挨一个横排，第 n 项居中时滚动距离为 n * itemWidth，
 * 只摆出看得见的子项。每次摆放或滚动后调用 doWithItem() 让子类处理子项（如缩放）
 */
public abstract class BannerLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    protected OrientationHelper mOrientationHelper;
    /**
     * 子项宽度（含装饰和外边距），由第一项量得
     */
    protected int itemWidth;
    /**
     * 子项高度（含装饰和外边距）
     */
    protected int itemHeight;
    /**
     * 横向已滚动的距离
     */
    private int mOffset;
    private int mPendingPosition = RecyclerView.NO_POSITION;

    /**
     * 摆放或滚动之后对可见子项的处理
     */
    protected abstract void doWithItem();

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (mOrientationHelper == null) {
            mOrientationHelper = OrientationHelper.createHorizontalHelper(this);
        }
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        //量第一项的大小
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        // Clamped to at least 1, so the offset arithmetic and the division in getCurrentPosition
        // never use a zero width when item 0 measures 0 wide.
        itemWidth = Math.max(1, mOrientationHelper.getDecoratedMeasurement(first));
        itemHeight = mOrientationHelper.getDecoratedMeasurementInOther(first);
        // Scrapped rather than kept, so fill() decides whether item 0 is visible and takes it back
        // from scrap if so.
        detachAndScrapView(first, recycler);

        if (mPendingPosition != RecyclerView.NO_POSITION) {
            mOffset = mPendingPosition * itemWidth;
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        // Also pulls back an offset left too large after the item count shrank. For example, 5
        // items of width 300 at offset 1200 that become 3 items clamp to 600.
        mOffset = Math.max(0, Math.min(mOffset, maxOffset()));
        fill(recycler);
    }

    private int maxOffset() {
        return (getItemCount() - 1) * itemWidth;
    }

    /**
     * 按当前滚动距离摆出看得见的子项，其余的回收
     */
    private void fill(RecyclerView.Recycler recycler) {
        // Left edge of item 0, chosen so the item at offset/itemWidth sits centred. With total
        // space 1000, width 600 and offset 600, start is 200 - 600 = -400, so item 1 spans
        // 200..800.
        int start = getPaddingLeft() + (mOrientationHelper.getTotalSpace() - itemWidth) / 2 - mOffset;
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight) / 2;
        for (int i = 0; i < getItemCount(); i++) {
            int left = start + i * itemWidth;
            int right = left + itemWidth;
            if (right <= 0 || left >= getWidth()) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            layoutDecoratedWithMargins(child, left, top, right, top + mOrientationHelper.getDecoratedMeasurementInOther(child));
        }
        // Copied because recycleView removes each holder from the scrap list while the loop walks
        // it. Anything still in scrap was not visible in this pass.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        doWithItem();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        // Returning less than dx tells RecyclerView an edge was hit: on the last page the offset
        // already equals maxOffset, so any positive dx consumes 0.
        int target = Math.max(0, Math.min(mOffset + dx, maxOffset()));
        int consumed = target - mOffset;
        mOffset = target;
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
        return consumed;
    }

    /**
     * 居中显示的项
     */
    public int getCurrentPosition() {
        if (itemWidth <= 0 || getItemCount() == 0) {
            return 0;
        }
        // Rounds to the nearest page: offset 900 with width 600 gives 1.5, which rounds to 2.
        return Math.min(getItemCount() - 1, Math.round(mOffset / (float) itemWidth));
    }

    /**
     * 从当前位置滚到第 position 项居中还要滚动的距离
     */
    public int getDistanceToPosition(int position) {
        // Negative when the target lies to the left. It is not clamped, so for a position past
        // either end the scroll itself clamps the movement.
        return position * itemWidth - mOffset;
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference) {
                //滚到居中
                int center = getPaddingLeft() + mOrientationHelper.getTotalSpace() / 2;
                int childCenter = (getDecoratedLeft(view) + getDecoratedRight(view)) / 2;
                return center - childCenter;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        // Only the sign matters. It tells the scroller which way to move until the target view is
        // laid out, after which calculateDxToMakeVisible centres it.
        return new PointF(Math.signum(targetPosition * itemWidth - mOffset), 0);
    }
}
