/*
 * Binds SportAllGameActivity's tabLayout and vpGame from the given root, which is the decor view
 * for the one-argument constructor, and routes debounced iv_back clicks to onViewClicked. unbind
 * clears those fields and the listener once; a second call throws IllegalStateException because
 * target is already null.
 */
package com.caldanor.vista.labor.module.runningmap.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.caldanor.vista.labor.R;

public class SportAllGameActivity_ViewBinding implements Unbinder {
  private SportAllGameActivity target;

  /**
   * Kept only so unbind can remove the back listener.
   */
  private View ivBackView;

  public SportAllGameActivity_ViewBinding(SportAllGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportAllGameActivity_ViewBinding(final SportAllGameActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpGame = Utils.findRequiredViewAsType(source, R.id.vpGame, "field 'vpGame'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportAllGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the bindings as cleared for any later unbind call.
    this.target = null;

    target.tabLayout = null;
    target.vpGame = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
