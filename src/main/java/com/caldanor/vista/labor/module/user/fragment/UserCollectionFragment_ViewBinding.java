/*
 * Binds UserCollectionFragment's list, footer and refresh views to its package-private fields with
 * ButterKnife. The constructor must run before those fields are used, and unbind may be called
 * only once.
 */
package com.caldanor.vista.labor.module.user.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class UserCollectionFragment_ViewBinding implements Unbinder {
  private UserCollectionFragment target;

  public UserCollectionFragment_ViewBinding(UserCollectionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, naming the field in
    // the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserCollectionFragment target = this.target;
    // target is nulled on the first call, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's view references after unbinding.
    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefresh = null;
  }
}
