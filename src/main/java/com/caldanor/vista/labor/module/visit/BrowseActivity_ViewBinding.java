/*
 * Binds the title view of BrowseActivity and routes clicks on the back and open views to its
 * onViewClicked. It keeps both views so unbind can detach their listeners.
 */
package com.caldanor.vista.labor.module.visit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class BrowseActivity_ViewBinding implements Unbinder {
  private BrowseActivity target;

  private View ivBackView;

  private View tvGoOpenView;

  @UiThread
  public BrowseActivity_ViewBinding(BrowseActivity target) {
    // The one-argument form searches the activity's decor view, so any view in the window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowseActivity_ViewBinding(final BrowseActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so rapid taps do not
    // finish the screen or start the splash twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoOpen, "method 'onViewClicked'");
    tvGoOpenView = view;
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
    BrowseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGoOpenView.setOnClickListener(null);
    tvGoOpenView = null;
  }
}
