/*
 * Connects ChooseSitFragment's annotated fields to views in the inflated layout and sends clicks
 * on the province card to onViewClicked; unbind reverses all of it.
 */
package com.caldanor.vista.labor.module.city.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class ChooseSitFragment_ViewBinding implements Unbinder {
  private ChooseSitFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view7f080353;

  public ChooseSitFragment_ViewBinding(final ChooseSitFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the layout lacks the id or
    // the view has another type.
    target.tvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tvSiteName'", TextView.class);
    target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tvSupport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_province, "field 'llProvince' and method 'onViewClicked'");
    target.llProvince = Utils.castView(view, R.id.ll_province, "field 'llProvince'", LinearLayout.class);
    view7f080353 = view;
    // The debouncing listener drops rapid repeated taps before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llTopBtn = Utils.findRequiredViewAsType(source, R.id.ll_top_btn, "field 'llTopBtn'", LinearLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseSitFragment target = this.target;
    // A second unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSiteName = null;
    target.tvSupport = null;
    target.llProvince = null;
    target.recyclerView = null;
    target.llTopBtn = null;
    target.tvTag = null;

    // Detaching the listener removes the view's reference to the fragment.
    view7f080353.setOnClickListener(null);
    view7f080353 = null;
  }
}
