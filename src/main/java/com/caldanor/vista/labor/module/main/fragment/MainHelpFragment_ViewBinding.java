/*
 * Binds MainHelpFragment's four views from an inflated layout and sends clicks on the more button
 * to onViewClicked, then undoes all of it in unbind. Construction fails if any required view is
 * missing from the source, and unbind may run only once.
 */
package com.caldanor.vista.labor.module.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.caldanor.vista.labor.R;

public class MainHelpFragment_ViewBinding implements Unbinder {
  private MainHelpFragment target;

  private View llMoreView;

  public MainHelpFragment_ViewBinding(final MainHelpFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    View view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    MainHelpFragment target = this.target;
    // A second call throws, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.llMore = null;
    target.viewPager = null;
    target.viewLine = null;

    // The click listener holds the fragment, so it is removed here along with the view reference.
    llMoreView.setOnClickListener(null);
    llMoreView = null;
  }
}
