/*
 * Binds the module-management screen's two lists, its confirm button and the mine container onto
 * MainAllModuleActivity, and sends clicks on confirm and back to its onViewClicked. unbind nulls
 * those four fields and removes both listeners, and may run only once.
 */
package com.caldanor.vista.labor.module.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class MainAllModuleActivity_ViewBinding implements Unbinder {
  private MainAllModuleActivity target;

  /**
   * Only kept for unbind, since the back icon has no field on the activity.
   */
  private View ivBackView;

  private View tvConfirmView;

  @UiThread
  public MainAllModuleActivity_ViewBinding(MainAllModuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainAllModuleActivity_ViewBinding(final MainAllModuleActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewMyModule = Utils.findRequiredViewAsType(source, R.id.recyclerView_my_module, "field 'recyclerViewMyModule'", RecyclerView.class);
    // tv_confirm is both a field and a click target, so one lookup feeds both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    target.recyclerViewModuleList = Utils.findRequiredViewAsType(source, R.id.recyclerView_module_list, "field 'recyclerViewModuleList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Back and confirm share onViewClicked, so that method must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAllModuleActivity target = this.target;
    // Throws on a second call, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMyModule = null;
    target.tvConfirm = null;
    target.llMine = null;
    target.recyclerViewModuleList = null;

    // Both listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
