/*
 * Binds HistoryLogActivity's views for ButterKnife. The constructor finds the list and the refresh
 * layout under a root view, assigns them to the activity, and hooks the back button to
 * onViewClicked. unbind reverses this and may run only once.
 */
package com.caldanor.vista.labor.module.team.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryLogActivity_ViewBinding implements Unbinder {
  private HistoryLogActivity target;

  private View view7f080225;

  @UiThread
  public HistoryLogActivity_ViewBinding(HistoryLogActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryLogActivity_ViewBinding(final HistoryLogActivity target, View source) {
    this.target = target;

    View view;
    target.logHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.logHistoryRecyclerView, "field 'logHistoryRecyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f080225 = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, then
    // calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryLogActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logHistoryRecyclerView = null;
    target.smartRefresh = null;

    // Removing the listener stops the back button from calling the activity after unbind.
    view7f080225.setOnClickListener(null);
    view7f080225 = null;
  }
}
