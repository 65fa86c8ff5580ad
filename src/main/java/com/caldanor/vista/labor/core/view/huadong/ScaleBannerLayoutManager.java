/*
 * Scales each attached child down in proportion to its horizontal distance from the layout's
 * center, using the mOrientationHelper and itemWidth inherited from BannerLayoutManager.
 */
package com.caldanor.vista.labor.core.view.huadong;

import android.view.View;

public class ScaleBannerLayoutManager extends BannerLayoutManager {
    private float mHeightScale =0.9f;
    private float mWidthScale = 0.9f;

    @Override
    protected void doWithItem() {
        if (mHeightScale >= 1 || mWidthScale >= 1){
            return;
        }
        int childCount = getChildCount();
        for (int i = 0; i<childCount; i++){
            View child = getChildAt(i);
            float childMiddleX = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2F;
            float distanceFromCenter = Math.abs(mOrientationHelper.getTotalSpace() / 2F - childMiddleX) * 1F;
            // A child within 0.0001 pixels of center is left at whatever scale it already has.
            if (distanceFromCenter - 0F < 0.0001){
                continue;
            }

            // At one itemWidth from center the scale is 0.9; for example, itemWidth 800 at
            // distance 400 gives 1 - 0.1 * 0.5 = 0.95, and children farther out go below 0.9.
            float heightScale = 1F - (1F - mHeightScale) * (distanceFromCenter / itemWidth);
            float widthScale = 1F - (1F - mWidthScale) * (distanceFromCenter / itemWidth);

            child.setScaleX(widthScale);
            child.setScaleY(heightScale);
        }
    }
}
