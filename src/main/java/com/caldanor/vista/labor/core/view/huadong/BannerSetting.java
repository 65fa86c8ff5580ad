/*
 * Holds the options BannerView reads; each setter returns this for chaining. BannerView asks for
 * the values in setUp, while auto sliding and while handling touches.
 */
package com.caldanor.vista.labor.core.view.huadong;

/**
 * BannerView 的设置
 */
public class BannerSetting {

    /**
     * 自动滑动一页用的时间（毫秒），0 用默认速度
     */
    private int autoSlideSpeed = 0;
    /**
     * 是否自动滑动
     */
    private boolean canAutoSlide = false;
    /**
     * 是否可以用手滑动
     */
    private boolean canSlideByTouch = true;
    /**
     * 最后一页之后是否回到第一页
     */
    private boolean loop = false;
    /**
     * 自动滑动的间隔（毫秒）
     */
    private int slideTimeGap = 3000;

    public BannerSetting setAutoSlideSpeed(int autoSlideSpeed) {
        this.autoSlideSpeed = autoSlideSpeed;
        return this;
    }

    public BannerSetting setCanAutoSlide(boolean canAutoSlide) {
        this.canAutoSlide = canAutoSlide;
        return this;
    }

    public BannerSetting setCanSlideByTouch(boolean canSlideByTouch) {
        this.canSlideByTouch = canSlideByTouch;
        return this;
    }

    /**
     * Besides letting auto slide wrap from the last page to the first, this value is passed to a
     * BannerPageSnapHelper during setUp.
     */
    public BannerSetting setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    /**
     * Used as the wait before the first auto slide after setUp, window attach or touch release,
     * and also between later slides.
     */
    public BannerSetting setSlideTimeGap(int slideTimeGap) {
        this.slideTimeGap = slideTimeGap;
        return this;
    }

    public int getAutoSlideSpeed() {
        return autoSlideSpeed;
    }

    public boolean isCanAutoSlide() {
        return canAutoSlide;
    }

    public boolean isCanSlideByTouch() {
        return canSlideByTouch;
    }

    public boolean isLoop() {
        return loop;
    }

    public int getSlideTimeGap() {
        return slideTimeGap;
    }
}
