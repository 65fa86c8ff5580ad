/*
 * Connects CultureOrderDetailActivity to its layout: the constructor finds nine text views and the
 * back button, assigns them to the activity's fields and sends back-button clicks to
 * onViewClicked, and unbind reverses all of it once.
 */
package com.caldanor.vista.labor.module.culture.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

/**
 * Binds CultureOrderDetailActivity's views and routes its clicks to onViewClicked.
 */
public class CultureOrderDetailActivity_ViewBinding implements Unbinder {
  private CultureOrderDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  private View view7f0b0153;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public CultureOrderDetailActivity_ViewBinding(CultureOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CultureOrderDetailActivity_ViewBinding(final CultureOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so a layout change
    // fails here rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvGong = Utils.findRequiredViewAsType(source, R.id.tvGong, "field 'tvGong'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tvPerson, "field 'tvPerson'", TextView.class);
    target.tvChang = Utils.findRequiredViewAsType(source, R.id.tvChang, "field 'tvChang'", TextView.class);
    target.tvSuo = Utils.findRequiredViewAsType(source, R.id.tvSuo, "field 'tvSuo'", TextView.class);
    target.tvCi = Utils.findRequiredViewAsType(source, R.id.tvCi, "field 'tvCi'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0b0153 = view;
    // The debouncing listener drops clicks that arrive in quick succession before passing the view
    // on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CultureOrderDetailActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvGong = null;
    target.tvPerson = null;
    target.tvChang = null;
    target.tvSuo = null;
    target.tvCi = null;

    view7f0b0153.setOnClickListener(null);
    view7f0b0153 = null;
  }
}
