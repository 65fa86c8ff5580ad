/*
 * Stores the message fragment's recyclerView, classicsFooter and smartRefresh views into its
 * fields by id, and clears them once on unbind. It uses the same layout ids as the activity
 * fragment's binding.
 */
package com.caldanor.vista.labor.module.menu.workerfamily.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class EFamilyMessageFragment_ViewBinding implements Unbinder {
  private EFamilyMessageFragment target;

  /**
   * The three lookups fail if the layout lacks one of these ids or has a view of another type
   * there.
   */
  public EFamilyMessageFragment_ViewBinding(EFamilyMessageFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EFamilyMessageFragment target = this.target;
    // Guards against unbinding twice, since target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment must not touch these views until it is bound again.
    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefresh = null;
  }
}
