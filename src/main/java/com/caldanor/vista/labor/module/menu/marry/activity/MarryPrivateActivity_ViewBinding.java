/*
 * Binds MarryPrivateActivity's title text and checkbox into its fields. It also attaches debounced
 * click listeners to the back button and the hide row, both forwarding to onViewClicked. unbind
 * clears the fields and detaches both listeners. The private View fields exist because neither
 * clickable view has a field on the activity, and unbind throws if called a second time.
 */
package com.caldanor.vista.labor.module.menu.marry.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

/**
 * 婚恋隐私设置：绑定控件与点击事件
 */
public class MarryPrivateActivity_ViewBinding implements Unbinder {
  private MarryPrivateActivity target;

  private View ivBackView;

  private View llHideView;

  public MarryPrivateActivity_ViewBinding(MarryPrivateActivity target) {
    // Searches from the decor view, so the activity's layout must already be attached.
    this(target, target.getWindow().getDecorView());
  }

  public MarryPrivateActivity_ViewBinding(final MarryPrivateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cbHide = Utils.findRequiredViewAsType(source, R.id.cb_hide, "field 'cbHide'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hide, "method 'onViewClicked'");
    llHideView = view;
    // Clicks on the hide row reach onViewClicked, which sends the toggle request; the debouncing
    // listener reduces repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarryPrivateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.cbHide = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llHideView.setOnClickListener(null);
    llHideView = null;
  }
}
