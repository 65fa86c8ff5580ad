/*
 * ButterKnife binder that, when constructed, finds the recycler view, refresh layout and footer in
 * the given root view and assigns them to the fragment's fields. findRequiredViewAsType throws if
 * a view is missing or has the wrong type.
 */
package com.caldanor.vista.labor.module.runningmap.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class HotGameListFragment_ViewBinding implements Unbinder {
  private HotGameListFragment target;

  @UiThread
  public HotGameListFragment_ViewBinding(HotGameListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotGameListFragment target = this.target;
    // Because target is cleared before the fields, a second unbind throws. After a successful
    // unbind the fragment's three view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.classicsFooter = null;
  }
}
