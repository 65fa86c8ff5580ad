/*
 * Connects WorkerSpaceNewsFragment's three @BindView fields to the views with matching ids under a
 * given root, and sets them back to null on unbind.
 */
package com.caldanor.vista.labor.module.main.fragment.space;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class WorkerSpaceNewsFragment_ViewBinding implements Unbinder {
  private WorkerSpaceNewsFragment target;

  /**
   * Each lookup fails with an error naming the field when its id is missing from source or the
   * view has a different type.
   */
  public WorkerSpaceNewsFragment_ViewBinding(WorkerSpaceNewsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WorkerSpaceNewsFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefresh = null;
  }
}
