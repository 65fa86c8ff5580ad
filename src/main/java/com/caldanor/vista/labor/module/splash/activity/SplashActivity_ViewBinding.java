/*
 * Binds SplashActivity's ad image, skip label, ad container, loading image and text, loading
 * container and title into its fields. Only tv_skip is made clickable, through a
 * DebouncingOnClickListener that forwards to target.onViewClicked. tvSkipView keeps that one view
 * so unbind can remove its listener after the fields are nulled.
 */
package com.caldanor.vista.labor.module.splash.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * The only clickable view. It is kept here solely so unbind can detach its listener.
   */
  private View tvSkipView;

  /**
   * Convenience form that roots every lookup at the activity window's decor view, so each id must
   * exist in the activity's content.
   */
  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    // Found once and then used twice: it is cast into tvSkip and given the click listener. The
    // message names both the field and the method in case the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    // Clicks arrive through the debouncing wrapper, so a repeated tap is dropped before
    // onViewClicked is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each remaining lookup throws if its id is missing or has the wrong view type.
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.ivSplashLoading = Utils.findRequiredViewAsType(source, R.id.iv_splash_loading, "field 'ivSplashLoading'", ImageView.class);
    target.tvSplashLoading = Utils.findRequiredViewAsType(source, R.id.tv_splash_loading, "field 'tvSplashLoading'", TextView.class);
    target.splashLoading = Utils.findRequiredViewAsType(source, R.id.splash_loading, "field 'splashLoading'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Guards against a second unbind, because target is nulled before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAd = null;
    target.tvSkip = null;
    target.rlAd = null;
    target.ivSplashLoading = null;
    target.tvSplashLoading = null;
    target.splashLoading = null;
    target.tv_title = null;

    // The skip listener is removed after the fields are nulled, so after unbind no tap can call
    // back into the activity.
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
