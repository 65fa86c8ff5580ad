package com.caldanor.vista.labor.module.menu.safeguarding.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import org.apmem.tools.layouts.FlowLayout;

public class WantSafeguardingRightsActivity_ViewBinding implements Unbinder {
  private WantSafeguardingRightsActivity target;

  private View view_iv_back;
  private View view_tv_more;
  private View view_iv_call_12351;
  private View view_iv_law;

  public WantSafeguardingRightsActivity_ViewBinding(WantSafeguardingRightsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WantSafeguardingRightsActivity_ViewBinding(final WantSafeguardingRightsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    view_tv_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call_12351, "method 'onViewClicked'");
    view_iv_call_12351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_law, "method 'onViewClicked'");
    view_iv_law = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WantSafeguardingRightsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.classicsFooter = null;
    target.tv_title = null;
    target.flowLayout = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_tv_more.setOnClickListener(null);
    view_tv_more = null;
    view_iv_call_12351.setOnClickListener(null);
    view_iv_call_12351 = null;
    view_iv_law.setOnClickListener(null);
    view_iv_law = null;
  }
}
