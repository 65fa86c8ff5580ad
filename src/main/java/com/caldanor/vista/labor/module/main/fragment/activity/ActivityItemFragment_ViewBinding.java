/*
 * Attaches the four views of ActivityItemFragment's list layout to its fields by id, and unbind
 * clears them again.
 */
package com.caldanor.vista.labor.module.main.fragment.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class ActivityItemFragment_ViewBinding implements Unbinder {
  private ActivityItemFragment target;

  /**
   * Each lookup throws an exception naming the field when the id is missing or has another view
   * type, so a layout mismatch shows up at binding time.
   */
  public ActivityItemFragment_ViewBinding(ActivityItemFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", RelativeLayout.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ActivityItemFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mainPage = null;
    target.classicsFooter = null;
    target.smartRefresh = null;
  }
}
