/*
 * Lays out every adapter item at once in left-to-right rows that wrap at the content width. It
 * scrolls by shifting the children that are already placed rather than recycling them.
 * onLayoutChildren computes totalHeight and re-clamps verticalOffset, and maxOffset turns
 * totalHeight into the scroll limit. scrollVerticallyBy moves verticalOffset inside that limit and
 * offsets the children by the amount actually moved.
 */
package com.caldanor.vista.labor.core.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 流式布局：子项从左到右排，一行放不下就换到下一行（标签、筛选条件等）
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * 所有行排完的总高度（含上下内边距）
     */
    private int totalHeight;
    /**
     * 竖直方向已滚动的距离
     */
    private int verticalOffset;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Items wrap their content, so a row holds as many items as their measured widths allow.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Lets RecyclerView size itself, including wrap_content, by running this layout pass.
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass rebuilds all rows from scratch, so the old children are scrapped first.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            totalHeight = 0;
            verticalOffset = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            // Width and height include margins, and this same margin-inclusive box is later passed
            // to layoutDecoratedWithMargins.
            int width = getDecoratedMeasuredWidth(child) + margins(child, true);
            int height = getDecoratedMeasuredHeight(child) + margins(child, false);
            //这一行放不下，换行（一行的第一个不换）
            if (x + width > right && x > left) {
                // Example: with content width 300, items 120 wide go at x 0 and 120. The third
                // gives 240 + 120 > 300, so it starts a new row one lineHeight lower. An item
                // wider than the row still goes first on a row of its own.
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + width, y + height);
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
        totalHeight = y + lineHeight + getPaddingBottom();
        // Re-clamps the kept scroll so a shorter list after a data change is not left scrolled
        // past its end, then shifts the fresh layout by that offset.
        verticalOffset = Math.max(0, Math.min(verticalOffset, maxOffset()));
        offsetChildrenVertical(-verticalOffset);
    }

    private static int margins(View child, boolean horizontal) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return horizontal ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
    }

    private int maxOffset() {
        return Math.max(0, totalHeight - getHeight());
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Example: totalHeight 800 and height 500 give maxOffset 300. At offset 280 a dy of 50
        // moves only 20, and returning 20 rather than 50 reports the edge.
        int target = Math.max(0, Math.min(verticalOffset + dy, maxOffset()));
        int consumed = target - verticalOffset;
        verticalOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
