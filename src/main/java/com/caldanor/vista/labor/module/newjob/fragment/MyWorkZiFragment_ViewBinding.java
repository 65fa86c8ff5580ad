/*
 * Fills MyWorkZiFragment's list and refresh-layout fields from views found by id in the inflated
 * root, and releases them on unbind so the fragment holds no view references afterwards.
 */
package com.caldanor.vista.labor.module.newjob.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWorkZiFragment_ViewBinding implements Unbinder {
  private MyWorkZiFragment target;

  public MyWorkZiFragment_ViewBinding(MyWorkZiFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a RecyclerView.
    target.myZiRecyclerView = Utils.findRequiredViewAsType(source, R.id.myZiRecyclerView, "field 'myZiRecyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyWorkZiFragment target = this.target;
    // Because target is cleared on the first unbind, a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myZiRecyclerView = null;
    target.smartRefresh = null;
  }
}
