/*
 * Binds GetPersonFragment's list and refresh-layout fields to views found by id in the given root
 * view, and clears those fields on unbind.
 */
package com.caldanor.vista.labor.module.newjob.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GetPersonFragment_ViewBinding implements Unbinder {
  private GetPersonFragment target;

  public GetPersonFragment_ViewBinding(GetPersonFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type.
    target.personRecyclerView = Utils.findRequiredViewAsType(source, R.id.personRecyclerView, "field 'personRecyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GetPersonFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personRecyclerView = null;
    target.smartRefresh = null;
  }
}
