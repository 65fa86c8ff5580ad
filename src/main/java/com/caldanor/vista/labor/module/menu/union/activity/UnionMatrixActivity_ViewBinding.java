/*
 * Links UnionMatrixActivity's annotated fields to the views found by id under a root view, and
 * routes taps on the four header labels and the back button to the activity's onViewClicked. The
 * constructor does all lookups and listener wiring in one pass. unbind reverses it: it clears the
 * fields and the stored click views and detaches their listeners, and it may be called only once.
 */
package com.caldanor.vista.labor.module.menu.union.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnionMatrixActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null marks the bindings as already cleared.
   */
  private UnionMatrixActivity target;

  /**
   * view1 to view4 keep the four header labels and view5 the back button, so unbind can detach
   * their click listeners.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  /**
   * Uses the activity window's decor view as the root for every id lookup.
   */
  public UnionMatrixActivity_ViewBinding(UnionMatrixActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnionMatrixActivity_ViewBinding(final UnionMatrixActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has the wrong type; the quoted
    // text names the field or method in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.iv_union_matrix_bg = Utils.findRequiredViewAsType(source, R.id.iv_union_matrix_bg, "field 'iv_union_matrix_bg'", ImageView.class);
    target.llDistrict = Utils.findRequiredViewAsType(source, R.id.ll_district, "field 'llDistrict'", LinearLayout.class);
    // Views that serve as both a field and a click target are found once, then cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_district, "field 'tvDistrict' and method 'onViewClicked'");
    target.tvDistrict = Utils.castView(view, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    view1 = view;
    // A DebouncingOnClickListener filters rapid repeat taps before they are forwarded to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The underline views are stored as plain View, so no cast is needed.
    target.viewLineDistrict = Utils.findRequiredView(source, R.id.view_line_district, "field 'viewLineDistrict'");
    target.llIndustry = Utils.findRequiredViewAsType(source, R.id.ll_industry, "field 'llIndustry'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry' and method 'onViewClicked'");
    target.tvIndustry = Utils.castView(view, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLineIndustry = Utils.findRequiredView(source, R.id.view_line_industry, "field 'viewLineIndustry'");
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_big_company, "field 'tvBigCompany' and method 'onViewClicked'");
    target.tvBigCompany = Utils.castView(view, R.id.tv_big_company, "field 'tvBigCompany'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLineBigCompany = Utils.findRequiredView(source, R.id.view_line_big_company, "field 'viewLineBigCompany'");
    target.llOffice = Utils.findRequiredViewAsType(source, R.id.ll_office, "field 'llOffice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_office, "field 'tvOffice' and method 'onViewClicked'");
    target.tvOffice = Utils.castView(view, R.id.tv_office, "field 'tvOffice'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLineOffice = Utils.findRequiredView(source, R.id.view_line_office, "field 'viewLineOffice'");
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // The back button has no field; it is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnionMatrixActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to views after unbind.
    target.tv_title = null;
    target.viewPager = null;
    target.iv_union_matrix_bg = null;
    target.llDistrict = null;
    target.tvDistrict = null;
    target.viewLineDistrict = null;
    target.llIndustry = null;
    target.tvIndustry = null;
    target.viewLineIndustry = null;
    target.llCompany = null;
    target.tvBigCompany = null;
    target.viewLineBigCompany = null;
    target.llOffice = null;
    target.tvOffice = null;
    target.viewLineOffice = null;
    target.smartRefresh = null;

    // Detaching the listeners drops the anonymous listeners, which hold the target, from the
    // views.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}
