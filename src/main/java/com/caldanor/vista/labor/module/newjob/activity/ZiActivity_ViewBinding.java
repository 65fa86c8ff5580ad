/*
 * Finds ZiActivity's tv_title in a source view tree, assigns it, and routes debounced iv_back
 * clicks to onViewClicked; unbind clears both and throws if repeated.
 */
package com.caldanor.vista.labor.module.newjob.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

/**
 * Binds ZiActivity's views and routes its clicks to onViewClicked.
 */
public class ZiActivity_ViewBinding implements Unbinder {
  private ZiActivity target;

  /**
   * Kept only so that unbind can detach the back listener; the activity has no field for iv_back.
   */
  private View view7f0b0154;

  public ZiActivity_ViewBinding(ZiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZiActivity_ViewBinding(final ZiActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // findRequiredView throws IllegalStateException if iv_back is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0b0154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZiActivity target = this.target;
    // Reached on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    view7f0b0154.setOnClickListener(null);
    view7f0b0154 = null;
  }
}
