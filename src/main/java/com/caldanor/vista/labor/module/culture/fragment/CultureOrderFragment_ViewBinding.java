/*
 * Assigns CultureOrderFragment's RecyclerView, ClassicsFooter and SmartRefreshLayout fields from
 * the root view the fragment passes in, and nulls them again in unbind. No click handlers are
 * attached.
 */
package com.caldanor.vista.labor.module.culture.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Binds CultureOrderFragment's views.
 */
public class CultureOrderFragment_ViewBinding implements Unbinder {
  private CultureOrderFragment target;

  /**
   * There is no one-argument form, so the fragment must supply its inflated root. Each lookup
   * throws if an id is absent or a view has the wrong class.
   */
  @UiThread
  public CultureOrderFragment_ViewBinding(CultureOrderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CultureOrderFragment target = this.target;
    // The first unbind nulls target, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefresh = null;
  }
}
