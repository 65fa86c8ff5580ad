/*
 * Binds PlanFragment's jobRecyclerView and smartRefresh fields to views looked up by id under
 * source, and sets both back to null on unbind.
 */
package com.caldanor.vista.labor.module.newjob.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlanFragment_ViewBinding implements Unbinder {
  private PlanFragment target;

  public PlanFragment_ViewBinding(PlanFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, so construction fails at
    // once on a mismatched layout.
    target.jobRecyclerView = Utils.findRequiredViewAsType(source, R.id.jobRecyclerView, "field 'jobRecyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.jobRecyclerView = null;
    target.smartRefresh = null;
  }
}
