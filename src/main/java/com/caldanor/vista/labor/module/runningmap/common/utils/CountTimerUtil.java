/*
 * Runs a 3, 2, 1 countdown on a TextView with one repeating scale animation. Each repeat lowers
 * the number and calls back, and the end hides the view. State is kept in a captured array, so
 * each call has its own countdown.
 */
package com.caldanor.vista.labor.module.runningmap.common.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

/**
 * 开始前的倒计时动画：3、2、1，每个数字缩小一秒
 */
public class CountTimerUtil {

    private static final int COUNT = 3;

    /**
     * 倒计时各阶段回调
     */
    public interface AnimationState {
        /**
         * 倒计时开始
         */
        void start();

        /**
         * 倒计时结束
         */
        void end();

        /**
         * 换下一个数字
         */
        void repeat();
    }

    public static void start(final TextView textView, final AnimationState state) {
        // A one-element array lets the anonymous listener change the count, because captured
        // locals must be final.
        final int[] number = {COUNT};
        textView.setVisibility(View.VISIBLE);
        textView.setText(String.valueOf(number[0]));

        ScaleAnimation scale = new ScaleAnimation(1.5f, 0.5f, 1.5f, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(1000);
        // Two repeats mean three one-second plays in total, shrinking from 1.5x to 0.5x around the
        // view's centre, about three seconds overall.
        scale.setRepeatCount(COUNT - 1);
        scale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textView.setVisibility(View.GONE);
                state.end();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Fires between plays only, so the text goes 3 to 2 to 1 and never shows 0.
                // repeat() is called twice in total.
                number[0]--;
                textView.setText(String.valueOf(number[0]));
                state.repeat();
            }
        });
        // The start callback runs here, before the animation starts, because onAnimationStart
        // above does nothing.
        state.start();
        textView.startAnimation(scale);
    }
}
