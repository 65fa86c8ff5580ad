/*
 * Butter Knife binding for YangReadyActivity. It finds the title, back and tvKnow views in a root
 * view, sends both clicks to onViewClicked through debouncing listeners, and unbind undoes each
 * step.
 */
package com.caldanor.vista.labor.module.runningmap.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class YangReadyActivity_ViewBinding implements Unbinder {
  private YangReadyActivity target;

  private View viewIvBack;

  private View viewTvKnow;

  public YangReadyActivity_ViewBinding(YangReadyActivity target) {
    // Without an explicit root, the lookup runs in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public YangReadyActivity_ViewBinding(final YangReadyActivity target, View source) {
    this.target = target;

    View view;
    // A missing ID makes findRequiredView throw; the quoted text names the field or method in that
    // error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvKnow, "method 'onViewClicked'");
    viewTvKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    YangReadyActivity target = this.target;
    // Bindings can be cleared only once; a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    // Listeners are detached and the view references dropped, so the binding holds no views
    // afterward.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvKnow.setOnClickListener(null);
    viewTvKnow = null;
  }
}
