/*
 * Adds mSpace around grid items. Every item gets left and bottom spacing, the last column also
 * gets right spacing, and the first row also gets top spacing, so gaps between items and at all
 * four edges are equal. It requires a GridLayoutManager, because the span count comes from casting
 * the layout manager.
 */
package com.caldanor.vista.labor.core.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格视图间距使用的装饰类
 */
public final class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    /** 间隔大小 */
    private final int mSpace;

    public GridSpaceDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 获取view的position
        int position = parent.getChildAdapterPosition(view);
        // 列数
        int column = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // 最后一列右边设置间距
        if ((position + 1) % column == 0) {
            // With 3 spans, positions 2, 5 and 8 end a row and get right spacing, while positions
            // 0 to 2 form the first row and get top spacing.
            outRect.right = mSpace;
        }
        // 第一行设置顶部间距
        if (position < column) {
            // 顶部设置值
            outRect.top = mSpace;
        }
        outRect.bottom = mSpace;
        outRect.left = mSpace;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // 暂不需要绘制东西
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // 暂无需要绘制
    }
}
