/*
 * Wires MarryMainFragment to its layout: the constructor finds the tab layout, view pager and
 * button views under the given root and stores them in the fragment. Both clickable images send
 * their clicks to the fragment's onViewClicked. unbind may run only once, and it clears those
 * fields and listeners.
 */
package com.caldanor.vista.labor.module.menu.marry.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * 婚恋首页（推荐/喜欢我）：绑定控件与点击事件
 */
public class MarryMainFragment_ViewBinding implements Unbinder {
  private MarryMainFragment target;

  private View ivBtnView;

  private View ivBackView;

  public MarryMainFragment_ViewBinding(final MarryMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain every id looked up here.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_btn, "field 'ivBtn' and method 'onViewClicked'");
    target.ivBtn = Utils.castView(view, R.id.iv_btn, "field 'ivBtn'", ImageView.class);
    ivBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back gets no fragment field and is kept only so its listener can be cleared later;
    // because it shares onViewClicked, that method must tell the views apart by the clicked view's
    // id.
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
    MarryMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ivBtn = null;

    // Removing the listeners drops the anonymous listeners, which reference the fragment, from the
    // views.
    ivBtnView.setOnClickListener(null);
    ivBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
