/*
 * Finds the news list's recycler view, footer and refresh layout in the inflated page and assigns
 * them to the fragment's fields. unbind nulls the same three fields. A missing or mistyped view
 * makes construction throw.
 */
package com.caldanor.vista.labor.module.main.fragment.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MainNewsFragment_ViewBinding implements Unbinder {
  private MainNewsFragment target;

  public MainNewsFragment_ViewBinding(MainNewsFragment target, View source) {
    this.target = target;

    // The fragment's initView uses these three fields straight away, so they must be set before it
    // runs.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MainNewsFragment target = this.target;
    // A repeated unbind throws, so the release happens only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefresh = null;
  }
}
