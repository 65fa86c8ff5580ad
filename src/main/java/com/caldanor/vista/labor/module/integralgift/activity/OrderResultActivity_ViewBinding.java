/*
 * Binds OrderResultActivity's text views to its fields and routes clicks on the copy, record-list,
 * back-to-detail and back views to its single onViewClicked handler. The constructor looks each
 * view up under a root view and keeps its own reference to every clickable view. unbind uses those
 * references to detach the listeners and then clears all fields.
 */
package com.caldanor.vista.labor.module.integralgift.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class OrderResultActivity_ViewBinding implements Unbinder {
  private OrderResultActivity target;

  private View tvCopyView;

  private View tvShowOrderListView;

  private View tvBackDetailView;

  private View ivBackView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when binding happens.
   */
  public OrderResultActivity_ViewBinding(OrderResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when an id is missing from the layout instead of leaving a null field.
   */
  public OrderResultActivity_ViewBinding(final OrderResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvOrderResult = Utils.findRequiredViewAsType(source, R.id.tvOrderResult, "field 'tvOrderResult'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has finished
    // being handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShowOrderList, "field 'tvShowOrderList' and method 'onViewClicked'");
    target.tvShowOrderList = Utils.castView(view, R.id.tvShowOrderList, "field 'tvShowOrderList'", TextView.class);
    tvShowOrderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBackDetail, "field 'tvBackDetail' and method 'onViewClicked'");
    target.tvBackDetail = Utils.castView(view, R.id.tvBackDetail, "field 'tvBackDetail'", TextView.class);
    tvBackDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBack has no field in the activity. Only its click method is bound, so only the view
    // reference is kept here.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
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
    OrderResultActivity target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOrderResult = null;
    target.tvTimer = null;
    target.tvOrderId = null;
    target.tvCopy = null;
    target.tvShowOrderList = null;
    target.tvBackDetail = null;

    // Removing the listeners stops the views from holding the activity through their click
    // callbacks.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvShowOrderListView.setOnClickListener(null);
    tvShowOrderListView = null;
    tvBackDetailView.setOnClickListener(null);
    tvBackDetailView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
