/*
 * Binds the title, tab strip and pager of ChooseSiteActivity to its fields and forwards
 * back-button clicks to onViewClicked. Unbind clears those fields and the listener, and may be
 * called only once.
 */
package com.caldanor.vista.labor.module.city.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ChooseSiteActivity_ViewBinding implements Unbinder {
  private ChooseSiteActivity target;

  private View ivBackView;

  @UiThread
  public ChooseSiteActivity_ViewBinding(ChooseSiteActivity target) {
    // Without an explicit root, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSiteActivity_ViewBinding(final ChooseSiteActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, throws at bind time and names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Debounced, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSiteActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Detaching the listener releases its hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
