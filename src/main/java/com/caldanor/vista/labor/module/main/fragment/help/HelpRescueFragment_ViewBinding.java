/*
 * Looks up the recycler list and the pull-to-refresh layout in a help-rescue page's inflated view
 * and stores them on its fragment. unbind nulls those fields again, so the fragment stops holding
 * views once its own view is gone.
 */
package com.caldanor.vista.labor.module.main.fragment.help;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HelpRescueFragment_ViewBinding implements Unbinder {
  private HelpRescueFragment target;

  public HelpRescueFragment_ViewBinding(HelpRescueFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HelpRescueFragment target = this.target;
    // A second unbind finds no target, so it fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared here, because this binding attaches no listeners.
    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
