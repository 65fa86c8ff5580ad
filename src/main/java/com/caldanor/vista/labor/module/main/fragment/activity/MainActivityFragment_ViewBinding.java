/*
 * Binds MainActivityFragment's tab bar. The two tab labels, the tab row and the title go into its
 * fields. The two tabs and the search icon all forward clicks to onViewClicked, which tells them
 * apart by view id. unbind clears the fields and the three listeners and may run only once.
 */
package com.caldanor.vista.labor.module.main.fragment.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class MainActivityFragment_ViewBinding implements Unbinder {
  private MainActivityFragment target;

  private View tvICanView;

  private View tvAllView;

  private View ivSearchView;

  public MainActivityFragment_ViewBinding(final MainActivityFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once, cast to its field type,
    // and then given the listener.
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
    // The search icon has no field; its view is kept only so unbind can detach the listener.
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
    MainActivityFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvICan = null;
    target.tvAll = null;
    target.llTab = null;
    target.tvTitle = null;

    // Removing the listeners also drops the fragment reference they captured as target.
    tvICanView.setOnClickListener(null);
    tvICanView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
