/*
 * Binds ScanResultUrlActivity's title and content text views and routes debounced clicks on the
 * back and go views to onViewClicked. unbind nulls the fields and detaches both listeners. The
 * single-argument constructor searches the activity's decor view, so it needs the layout to be in
 * place first.
 */
package com.caldanor.vista.labor.module.scan.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class ScanResultUrlActivity_ViewBinding implements Unbinder {
  private ScanResultUrlActivity target;

  /**
   * Kept so unbind can clear the click listener on the back view.
   */
  private View view2131231269;

  private View view2131232565;

  @UiThread
  public ScanResultUrlActivity_ViewBinding(ScanResultUrlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanResultUrlActivity_ViewBinding(final ScanResultUrlActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field description if the id is missing or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'onViewClicked'");
    view2131232565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanResultUrlActivity target = this.target;
    // A null target means bindings were already cleared, so calling unbind twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;

    view2131231269.setOnClickListener(null);
    view2131231269 = null;
    view2131232565.setOnClickListener(null);
    view2131232565 = null;
  }
}
