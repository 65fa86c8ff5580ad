/*
 * Binds the title, list, footer and refresh layout of the activity-record screen into its fields
 * and wires the back view's click to onViewClicked. The constructor finds each view by id under a
 * root and casts it, while unbind clears the fields and the listener and may be called once.
 */
package com.caldanor.vista.labor.module.culture.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class CultureActivityDetailActivity_ViewBinding implements Unbinder {
  private CultureActivityDetailActivity target;

  private View backClick;

  public CultureActivityDetailActivity_ViewBinding(CultureActivityDetailActivity target) {
    // Searches the whole activity layout from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CultureActivityDetailActivity_ViewBinding(final CultureActivityDetailActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // The back view is stored only in backClick, for detaching the listener later; a missing id
    // fails the lookup.
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CultureActivityDetailActivity target = this.target;
    // A repeat unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefresh = null;

    // Removing the listener drops the closure that holds the activity.
    backClick.setOnClickListener(null);
    backClick = null;
  }
}
