/*
 * Binds the activity module screen's two tab buttons, tab container and title onto
 * ModuleActivityActivity. Clicks on the tabs, back and search go to its onViewClicked, which must
 * handle these same four ids. unbind nulls the four fields and detaches all four listeners, and
 * throws if called twice.
 */
package com.caldanor.vista.labor.module.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class ModuleActivityActivity_ViewBinding implements Unbinder {
  private ModuleActivityActivity target;

  /**
   * Back and search have no fields on the activity, so these references are unbind's only handle
   * on them.
   */
  private View ivBackView;

  private View tvICanView;

  private View tvAllView;

  private View ivSearchView;

  public ModuleActivityActivity_ViewBinding(ModuleActivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModuleActivityActivity_ViewBinding(final ModuleActivityActivity target, View source) {
    this.target = target;

    View view;
    // Each tab button is found once and cast to TextView, so the same view serves as both the
    // field and the click source.
    view = Utils.findRequiredView(source, R.id.tv_i_can, "field 'tvICan' and method 'onViewClicked'");
    target.tvICan = Utils.castView(view, R.id.tv_i_can, "field 'tvICan'", TextView.class);
    tvICanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModuleActivityActivity target = this.target;
    // The first unbind nulls target, so any repeat call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvICan = null;
    target.tvAll = null;
    target.llTab = null;
    target.tvTitle = null;

    // Every listener captures target; leaving one attached would let its view keep the activity
    // reachable after unbind.
    tvICanView.setOnClickListener(null);
    tvICanView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
