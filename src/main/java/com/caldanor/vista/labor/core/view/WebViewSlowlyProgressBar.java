/*
 * Wraps a ProgressBar so each reported page progress is reached by a short decelerating animation
 * from the current value. After reaching 100, the bar hides. Only one ValueAnimator runs at a
 * time: every call cancels the previous one before starting its own, and destroy ends the running
 * one and drops the bar.
 */
package com.caldanor.vista.labor.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

/**
 * 网页加载进度条：进度平滑地走到网页给的进度，到 100 后隐藏
 */
public class WebViewSlowlyProgressBar {

    private ProgressBar progressBar;
    private ValueAnimator animator;

    public WebViewSlowlyProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * 开始加载：显示进度条，从 0 开始
     */
    public void onProgressStart() {
        if (progressBar == null) {
            return;
        }
        // Cancelling also fires onAnimationEnd, so a pending 100 animation would hide the bar.
        // Visibility, alpha and progress are therefore set only after the cancel.
        cancelAnimator();
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setAlpha(1f);
        progressBar.setProgress(0);
    }

    /**
     * 网页进度变化：从当前进度平滑走到 newProgress，到 100 时隐藏
     */
    public void onProgressChange(final int newProgress) {
        if (progressBar == null) {
            return;
        }
        cancelAnimator();
        progressBar.setVisibility(View.VISIBLE);
        final ProgressBar bar = progressBar;
        int current = bar.getProgress();
        // The target never drops below the current value. For example, current 60 with newProgress
        // 40 animates 60 to 60, so the bar never runs backwards.
        animator = ValueAnimator.ofInt(current, Math.max(current, newProgress));
        // The final step to 100 takes 300 ms; intermediate steps take 1000 ms.
        animator.setDuration(newProgress >= 100 ? 300 : 1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                bar.setProgress((int) animation.getAnimatedValue());
            }
        });
        if (newProgress >= 100) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    bar.setProgress(100);
                    bar.setVisibility(View.GONE);
                }
            });
        }
        animator.start();
    }

    /**
     * 不再使用：正在走的进度直接走完（到 100 的会隐藏），释放进度条
     */
    public void destroy() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            // The field is cleared first, then end() jumps to the final value and runs the end
            // listener, so a 100 animation still hides the bar.
            running.end();
        }
        // After this, every public call returns early.
        progressBar = null;
    }

    private void cancelAnimator() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }
}
