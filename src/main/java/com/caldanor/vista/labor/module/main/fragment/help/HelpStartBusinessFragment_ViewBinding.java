/*
 * Eight views are looked up by id in the inflated layout and checked or cast to their expected
 * widget type. Each is stored on the fragment where it has a field, and each gets a debounced
 * click listener. The fragment's one onViewClicked receives every click, so it must tell the views
 * apart by the View it is given. The pager and the menu list are bound by type only. The
 * constructor needs the layout to exist already, and unbind may follow at most once.
 */
package com.caldanor.vista.labor.module.main.fragment.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.NoScrollViewPager;

/**
 * Binds HelpStartBusinessFragment's views and routes its clicks to onViewClicked.
 */
public class HelpStartBusinessFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already released.
   */
  private HelpStartBusinessFragment target;

  /**
   * These eight fields hold every view that received a click listener, so unbind can detach each
   * one. This matters most where the fragment keeps no field for the view, as with ll_edit.
   */
  private View view7f0b0398;
  private View view7f0b0296;
  private View view7f0b0446;
  private View view7f0b0295;
  private View view7f0b0294;
  private View view7f0b0444;
  private View view7f0b0297;
  private View view7f0b0445;

  /**
   * Must run on the main thread because it touches views and sets listeners. A missing id or a
   * wrong widget type throws at once rather than leaving a null field.
   */
  @UiThread
  public HelpStartBusinessFragment_ViewBinding(final HelpStartBusinessFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivWorkTopPic, "field 'ivWorkTopPic' and method 'onViewClicked'");
    target.ivWorkTopPic = Utils.castView(view, R.id.ivWorkTopPic, "field 'ivWorkTopPic'", ImageView.class);
    view7f0b0398 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChooseCity, "field 'tvChooseCity' and method 'onViewClicked'");
    target.tvChooseCity = Utils.castView(view, R.id.tvChooseCity, "field 'tvChooseCity'", TextView.class);
    view7f0b0296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llZhaoContainer, "field 'llZhaoContainer' and method 'onViewClicked'");
    target.llZhaoContainer = Utils.castView(view, R.id.llZhaoContainer, "field 'llZhaoContainer'", LinearLayout.class);
    view7f0b0446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNa, "field 'tvNa' and method 'onViewClicked'");
    target.tvNa = Utils.castView(view, R.id.tvNa, "field 'tvNa'", TextView.class);
    view7f0b0295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFind, "field 'tvFind' and method 'onViewClicked'");
    target.tvFind = Utils.castView(view, R.id.tvFind, "field 'tvFind'", TextView.class);
    view7f0b0294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online, "field 'llOnline' and method 'onViewClicked'");
    target.llOnline = Utils.castView(view, R.id.ll_online, "field 'llOnline'", LinearLayout.class);
    view7f0b0444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound by type only: the pager gets no click listener, so no view is kept for unbind.
    target.noScrollViewPager = Utils.findRequiredViewAsType(source, R.id.noScrollViewPager, "field 'noScrollViewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvChooseRule, "field 'tvChooseRule' and method 'onViewClicked'");
    target.tvChooseRule = Utils.castView(view, R.id.tvChooseRule, "field 'tvChooseRule'", TextView.class);
    view7f0b0297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewMenu = Utils.findRequiredViewAsType(source, R.id.recyclerView_menu, "field 'recyclerViewMenu'", RecyclerView.class);
    // Click-only binding: the fragment has no field for ll_edit, so this view stays reachable only
    // through view7f0b0445.
    view = Utils.findRequiredView(source, R.id.ll_edit, "method 'onViewClicked'");
    view7f0b0445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpStartBusinessFragment target = this.target;
    // A repeat call finds target null and throws, which also keeps the listener fields below from
    // being dereferenced after they were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWorkTopPic = null;
    target.tvChooseCity = null;
    target.llZhaoContainer = null;
    target.tvNa = null;
    target.tvFind = null;
    target.llOnline = null;
    target.noScrollViewPager = null;
    target.tvChooseRule = null;
    target.recyclerViewMenu = null;

    // Removing each listener drops the view's reference back to the fragment through the anonymous
    // listener class.
    view7f0b0398.setOnClickListener(null);
    view7f0b0398 = null;
    view7f0b0296.setOnClickListener(null);
    view7f0b0296 = null;
    view7f0b0446.setOnClickListener(null);
    view7f0b0446 = null;
    view7f0b0295.setOnClickListener(null);
    view7f0b0295 = null;
    view7f0b0294.setOnClickListener(null);
    view7f0b0294 = null;
    view7f0b0444.setOnClickListener(null);
    view7f0b0444 = null;
    view7f0b0297.setOnClickListener(null);
    view7f0b0297 = null;
    view7f0b0445.setOnClickListener(null);
    view7f0b0445 = null;
  }
}
