/*
 * Assigns JobNewFragment's RecyclerView and SmartRefreshLayout fields from views looked up by id
 * in the inflated root, and sets them back to null on unbind.
 */
package com.caldanor.vista.labor.module.newjob.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JobNewFragment_ViewBinding implements Unbinder {
  private JobNewFragment target;

  public JobNewFragment_ViewBinding(JobNewFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so the
    // layout must contain both ids.
    target.workRecyclerView = Utils.findRequiredViewAsType(source, R.id.workRecyclerView, "field 'workRecyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    JobNewFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workRecyclerView = null;
    target.smartRefresh = null;
  }
}
