/*
 * Finds MemberServicesActivity's view fields in a root view and routes clicks from seven views to
 * the activity's single onViewClicked, which must tell them apart by id. The classify, area and
 * sort headers are both stored in activity fields and clickable. Back, search, settle-in and
 * service are only clickable. unbind nulls every field and detaches every listener, and may run
 * only once.
 */
package com.caldanor.vista.labor.module.menu.member.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MemberServicesActivity_ViewBinding implements Unbinder {
  /**
   * The view_ fields below hold the clicked views only so unbind can remove their listeners. Three
   * of them are the same objects as the activity's ll_ fields.
   */
  private MemberServicesActivity target;
  private View view_ll_classify;
  private View view_ll_area;
  private View view_ll_sort;
  private View view_iv_back;
  private View view_ll_search;
  private View view_ll_settle_in;
  private View view_ll_service;

  @UiThread
  public MemberServicesActivity_ViewBinding(MemberServicesActivity target) {
    // Using the window's decor view as the root makes every lookup search the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberServicesActivity_ViewBinding(final MemberServicesActivity target, View source) {
    this.target = target;

    View view;
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // The field name differs from the layout id. The layout must keep the id recyclerView for this
    // lookup to succeed.
    target.recyclerView_business = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView_business'", RecyclerView.class);
    target.tv_classify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tv_classify'", TextView.class);
    target.iv_arrow_classify = Utils.findRequiredViewAsType(source, R.id.iv_arrow_classify, "field 'iv_arrow_classify'", ImageView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.iv_arrow_area = Utils.findRequiredViewAsType(source, R.id.iv_arrow_area, "field 'iv_arrow_area'", ImageView.class);
    target.iv_arrow_sort = Utils.findRequiredViewAsType(source, R.id.iv_arrow_sort, "field 'iv_arrow_sort'", ImageView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    // A single lookup serves both the field and the click wiring. The description string names
    // both, so a failure message points at each use.
    view = Utils.findRequiredView(source, R.id.ll_classify, "field 'll_classify' and method 'onViewClicked'");
    target.ll_classify = Utils.castView(view, R.id.ll_classify, "field 'll_classify'", LinearLayout.class);
    view_ll_classify = view;
    // Debouncing drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'll_area' and method 'onViewClicked'");
    target.ll_area = Utils.castView(view, R.id.ll_area, "field 'll_area'", LinearLayout.class);
    view_ll_area = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'll_sort' and method 'onViewClicked'");
    target.ll_sort = Utils.castView(view, R.id.ll_sort, "field 'll_sort'", LinearLayout.class);
    view_ll_sort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back, search, settle-in and service have no activity field; only the listener reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view_ll_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settle_in, "method 'onViewClicked'");
    view_ll_settle_in = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'onViewClicked'");
    view_ll_service = view;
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
    MemberServicesActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.recyclerView_business = null;
    target.tv_classify = null;
    target.iv_arrow_classify = null;
    target.tv_area = null;
    target.iv_arrow_area = null;
    target.iv_arrow_sort = null;
    target.tv_sort = null;
    target.classicsFooter = null;
    target.ll_classify = null;
    target.ll_area = null;
    target.ll_sort = null;

    // Each anonymous listener captures target, so detaching them releases the activity from its
    // views.
    view_ll_classify.setOnClickListener(null);
    view_ll_classify = null;
    view_ll_area.setOnClickListener(null);
    view_ll_area = null;
    view_ll_sort.setOnClickListener(null);
    view_ll_sort = null;
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_ll_search.setOnClickListener(null);
    view_ll_search = null;
    view_ll_settle_in.setOnClickListener(null);
    view_ll_settle_in = null;
    view_ll_service.setOnClickListener(null);
    view_ll_service = null;
  }
}
