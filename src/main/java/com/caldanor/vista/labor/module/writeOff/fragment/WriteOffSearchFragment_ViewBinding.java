/*
 * Binds the fragment's three view fields to views looked up by id under the given root view, and
 * sets those fields back to null on unbind.
 */
package com.caldanor.vista.labor.module.writeOff.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class WriteOffSearchFragment_ViewBinding implements Unbinder {
  private WriteOffSearchFragment target;

  public WriteOffSearchFragment_ViewBinding(WriteOffSearchFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain all three views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WriteOffSearchFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, and fragment code that uses them would throw.
    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefresh = null;
  }
}
