/*
 * Snaps a banner RecyclerView one page per fling. The current page is taken as the attached child
 * with the smallest horizontal start edge. A forward fling targets the next position and any other
 * fling stays on the current one; at the last item it either stays or wraps to 0, depending on
 * loop.
 */
package com.caldanor.vista.labor.core.view.huadong;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class BannerPageSnapHelper extends PagerSnapHelper {
    private OrientationHelper horizontalHelper;
    private boolean loop = false;

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (layoutManager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        final View centerView = findStartView(layoutManager, getHorizontalHelper(layoutManager));
        if (null == centerView){
            return RecyclerView.NO_POSITION;
        }

        int position = layoutManager.getPosition(centerView);
        if (position == RecyclerView.NO_POSITION){
            return RecyclerView.NO_POSITION;
        }
        // Forward means positive velocity on the scrolling axis; for example, leftmost position 2
        // with velocityX 300 targets 3, while velocityX -300 returns 2.
        boolean forwardDirection = layoutManager.canScrollHorizontally() ? velocityX > 0 : velocityY > 0;
        if (forwardDirection) {
            // With 5 items at position 4, a forward fling returns 0 when loop is true and 4
            // otherwise.
            if (position == layoutManager.getItemCount() -1){
                return loop ? 0 : layoutManager.getItemCount()-1;
            }else {
                position++;
            }
        }
        return position;
    }


    /**
     * Returns the child whose decorated start is smallest, keeping the first one on ties, or null
     * when nothing is attached.
     */
    private View findStartView(RecyclerView.LayoutManager layoutManager,
                                OrientationHelper helper) {

        int childCount = layoutManager.getChildCount();
        View closetView = null;
        int startLine = Integer.MAX_VALUE;
        for (int i = 0; i<childCount; i++){
            final  View child = layoutManager.getChildAt(i);
            int childStartLine = helper.getDecoratedStart(child);
            if (childStartLine < startLine){
                startLine = childStartLine;
                closetView = child;
            }
        }
        return closetView;
    }

    /**
     * Created on first use from the layout manager passed at that time, then reused afterwards
     * even if a different one is passed.
     */
    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager){
        if (horizontalHelper == null){
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }
}
