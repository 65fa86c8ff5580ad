/*
 * Connects AllActivityFragment to its layout. Four views are stored in its fields, and the
 * ll_choose view forwards clicks to its onViewClicked. unbind undoes both and may run only once.
 */
package com.caldanor.vista.labor.module.main.fragment.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class AllActivityFragment_ViewBinding implements Unbinder {
  private AllActivityFragment target;

  /**
   * The ll_choose view has no field on the fragment, so it is kept here for unbind to remove its
   * click listener.
   */
  private View llChooseView;

  public AllActivityFragment_ViewBinding(final AllActivityFragment target, View source) {
    this.target = target;

    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_choose, "method 'onViewClicked'");
    llChooseView = view;
    // Debounced listener: clicks that arrive in quick succession after a handled one are dropped
    // before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeName = null;
    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefresh = null;

    // Detaching the listener also drops the fragment reference that the listener captured as
    // target.
    llChooseView.setOnClickListener(null);
    llChooseView = null;
  }
}
