/*
 * Finds JobConsultActivity's title, tab layout and ViewPager in the source view tree and assigns
 * them to the activity's fields. It also forwards debounced clicks on iv_back to onViewClicked.
 * unbind clears those fields and the back listener, and it throws if called a second time.
 */
package com.caldanor.vista.labor.module.newjob.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds JobConsultActivity's views and routes its clicks to onViewClicked.
 */
public class JobConsultActivity_ViewBinding implements Unbinder {
  private JobConsultActivity target;

  /**
   * Holds the back view only so that unbind can remove its listener; the activity keeps no field
   * of its own for it.
   */
  private View view7f0b0154;

  public JobConsultActivity_ViewBinding(JobConsultActivity target) {
    // Searches from the window's decor view, so the ids may be anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public JobConsultActivity_ViewBinding(final JobConsultActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.consultViewPager = Utils.findRequiredViewAsType(source, R.id.consultViewPager, "field 'consultViewPager'", ViewPager.class);
    View view;
    // Throws IllegalStateException if the layout has no iv_back, so a missing back button fails
    // here and not on the first tap.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0b0154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JobConsultActivity target = this.target;
    // target becomes null on the first unbind, so a second call fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.slidingTabLayout = null;
    target.consultViewPager = null;

    view7f0b0154.setOnClickListener(null);
    view7f0b0154 = null;
  }
}
