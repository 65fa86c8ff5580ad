/*
 * Binds UserCardFragment's four layout views to its package-private fields with ButterKnife. The
 * constructor must run on the inflated layout before the fragment uses any of those fields. unbind
 * clears them and may be called only once.
 */
package com.caldanor.vista.labor.module.user.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class UserCardFragment_ViewBinding implements Unbinder {
  private UserCardFragment target;

  public UserCardFragment_ViewBinding(UserCardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.main_page = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'main_page'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserCardFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views after unbinding.
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.classicsFooter = null;
    target.main_page = null;
  }
}
