/*
 * Binds TrainPlanActivity's indicator, its ViewPager and two title text views from a source view
 * tree into the activity's fields. It also sends debounced clicks on tv_title_text and iv_back to
 * the activity's onViewClicked. Required lookups throw IllegalStateException at bind time when an
 * id is missing or has the wrong type. unbind nulls the fields, detaches both listeners and may
 * run only once.
 */
package com.caldanor.vista.labor.module.newjob.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds TrainPlanActivity's views and routes its clicks to onViewClicked.
 */
public class TrainPlanActivity_ViewBinding implements Unbinder {
  private TrainPlanActivity target;

  /**
   * Kept so that unbind can clear the listeners on tv_title_text and iv_back; iv_back has no
   * activity field.
   */
  private View view7f0b0186;
  private View view7f0b0153;

  public TrainPlanActivity_ViewBinding(TrainPlanActivity target) {
    // Uses the decor view as root, so the lookups cover the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public TrainPlanActivity_ViewBinding(final TrainPlanActivity target, View source) {
    this.target = target;

    target.newJobMagicIndicator = Utils.findRequiredViewAsType(source, R.id.newJobMagicIndicator, "field 'newJobMagicIndicator'", MagicIndicator.class);
    target.newJobViewPager = Utils.findRequiredViewAsType(source, R.id.newJobViewPager, "field 'newJobViewPager'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // tv_title_text is both an activity field and a click source, so it is found once, cast to
    // TextView, and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tv_title_text' and method 'onViewClicked'");
    target.tv_title_text = Utils.castView(view, R.id.tv_title_text, "field 'tv_title_text'", TextView.class);
    view7f0b0186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0b0153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrainPlanActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newJobMagicIndicator = null;
    target.newJobViewPager = null;
    target.tv_title = null;
    target.tv_title_text = null;

    // Removing the listeners drops their captured reference to the activity.
    view7f0b0186.setOnClickListener(null);
    view7f0b0186 = null;
    view7f0b0153.setOnClickListener(null);
    view7f0b0153 = null;
  }
}
