/*
 * Connects OnLineTestActivity's fields to views found by id under a root view and routes clicks on
 * the title-bar text and the back button to onViewClicked. The constructor must run before the
 * activity uses those fields. unbind reverses everything and may run only once.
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

public class OnLineTestActivity_ViewBinding implements Unbinder {
  private OnLineTestActivity target;

  private View view7f0a01de;

  private View view7f0a046b;

  public OnLineTestActivity_ViewBinding(OnLineTestActivity target) {
    // Looks the ids up across the whole window, using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public OnLineTestActivity_ViewBinding(final OnLineTestActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // A single lookup serves both the field and the click listener for this id; the description
    // string names both in the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tv_title_text' and method 'onViewClicked'");
    target.tv_title_text = Utils.castView(view, R.id.tv_title_text, "field 'tv_title_text'", TextView.class);
    // Held so unbind can remove the listener later.
    view7f0a046b = view;
    // DebouncingOnClickListener calls doClick and ignores further clicks until the main thread has
    // run again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.onLineMagicIndicator = Utils.findRequiredViewAsType(source, R.id.onLineMagicIndicator, "field 'onLineMagicIndicator'", MagicIndicator.class);
    target.onLineViewPager = Utils.findRequiredViewAsType(source, R.id.onLineViewPager, "field 'onLineViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a01de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnLineTestActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_title_text = null;
    target.onLineMagicIndicator = null;
    target.onLineViewPager = null;

    // Removing the listeners stops a later click from reaching the released activity.
    view7f0a046b.setOnClickListener(null);
    view7f0a046b = null;
    view7f0a01de.setOnClickListener(null);
    view7f0a01de = null;
  }
}
