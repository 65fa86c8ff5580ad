/*
 * Binds ExcellentCaseActivity's views for ButterKnife. The constructor finds the four field views
 * under a root view, stores them in the activity, and hooks the back button to onViewClicked;
 * unbind clears all of this again. Binding must happen before the activity reads those fields, and
 * unbind may run only once.
 */
package com.caldanor.vista.labor.module.team.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExcellentCaseActivity_ViewBinding implements Unbinder {
  private ExcellentCaseActivity target;

  private View view7f080225;

  @UiThread
  public ExcellentCaseActivity_ViewBinding(ExcellentCaseActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExcellentCaseActivity_ViewBinding(final ExcellentCaseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and names the
    // field in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.etSearchCase = Utils.findRequiredViewAsType(source, R.id.etSearchCase, "field 'etSearchCase'", EditText.class);
    target.caseRecyclerView = Utils.findRequiredViewAsType(source, R.id.caseRecyclerView, "field 'caseRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f080225 = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before it re-enables
    // itself, then forwards the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExcellentCaseActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.smartRefresh = null;
    target.etSearchCase = null;
    target.caseRecyclerView = null;

    // view7f080225 is kept only so that its click listener can be removed here.
    view7f080225.setOnClickListener(null);
    view7f080225 = null;
  }
}
