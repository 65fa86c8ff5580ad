/*
 * Connects RecommendTestActivity's fields to views found by id under a root view and routes
 * back-button clicks to onViewClicked. The constructor must run before those fields are used.
 * unbind detaches the listener, nulls the fields, and may run only once.
 */
package com.caldanor.vista.labor.module.newpsy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RecommendTestActivity_ViewBinding implements Unbinder {
  private RecommendTestActivity target;

  private View view7f0a01de;

  public RecommendTestActivity_ViewBinding(RecommendTestActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public RecommendTestActivity_ViewBinding(final RecommendTestActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Bound as a field only; unlike the back button, this view gets no click listener here.
    target.tv_title_text = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tv_title_text'", TextView.class);
    target.onRecommendMagicIndicator = Utils.findRequiredViewAsType(source, R.id.onRecommendMagicIndicator, "field 'onRecommendMagicIndicator'", MagicIndicator.class);
    target.onRecommendViewPager = Utils.findRequiredViewAsType(source, R.id.onRecommendViewPager, "field 'onRecommendViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Held so unbind can remove its listener.
    view7f0a01de = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again after
    // the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendTestActivity target = this.target;
    // Throws on a second call, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_title_text = null;
    target.onRecommendMagicIndicator = null;
    target.onRecommendViewPager = null;

    // Clearing the listener keeps a later tap from calling into the released activity.
    view7f0a01de.setOnClickListener(null);
    view7f0a01de = null;
  }
}
