/*
 * Binds the marriage activity's views for ButterKnife. Each field is looked up by id under a
 * source view and assigned to the target, and the three tab containers forward clicks to
 * onViewClicked through debouncing listeners. Those container views are kept so that unbind can
 * detach their listeners. unbind clears the target's fields and throws if it is called a second
 * time.
 */
package com.caldanor.vista.labor.module.menu.marry.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class MarryMainActivity_ViewBinding implements Unbinder {
  private MarryMainActivity target;

  private View llMainView;

  private View llMessageView;

  private View llMineView;

  /**
   * When only the activity is given, the window's decor view is used as the root for every lookup.
   */
  public MarryMainActivity_ViewBinding(MarryMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarryMainActivity_ViewBinding(final MarryMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception when the id is missing or the view has a
    // different type, so a layout change surfaces here at bind time.
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tvMain'", TextView.class);
    // Clickable containers are found first as plain Views, cast separately, and kept in a field so
    // that their listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain' and method 'onViewClicked'");
    target.llMain = Utils.castView(view, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    llMainView = view;
    // The DebouncingOnClickListener drops a click that comes too soon after another one, so fast
    // taps do not switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'llMine' and method 'onViewClicked'");
    target.llMine = Utils.castView(view, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    llMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    MarryMainActivity target = this.target;
    // This check makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMain = null;
    target.ivMain = null;
    target.tvMain = null;
    target.llMain = null;
    target.ivMessage = null;
    target.tvMessage = null;
    target.llMessage = null;
    target.ivMine = null;
    target.tvMine = null;
    target.llMine = null;
    target.tv_title = null;

    // Removing the listeners stops the views from holding a reference back to the target after
    // unbinding.
    llMainView.setOnClickListener(null);
    llMainView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
  }
}
