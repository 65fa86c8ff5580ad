/*
 * Connects MarryMineFragment to its inflated layout: the constructor looks up each required view
 * by id, stores it in the fragment's fields and attaches debouncing click listeners that forward
 * to onViewClicked. The clickable views are also kept in this object's own fields so unbind can
 * detach their listeners later. unbind clears both sets of references and can run only once.
 */
package com.caldanor.vista.labor.module.menu.marry.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.core.view.GradientColorTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MarryMineFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also marks the bindings as cleared.
   */
  private MarryMineFragment target;

  /**
   * Kept only so unbind can remove click listeners; except ll_edit, these views have no fragment
   * field.
   */
  private View llEditView;
  private View ivBackView;
  private View llLoveView;
  private View llShieldView;
  private View llReportView;
  private View llFilterView;
  private View llPrivateView;

  public MarryMineFragment_ViewBinding(final MarryMineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or has another
    // type, so layout and fields must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMarriageState = Utils.findRequiredViewAsType(source, R.id.tv_marriage_state, "field 'tvMarriageState'", TextView.class);
    // ll_edit is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and given a listener.
    llEditView = Utils.findRequiredView(source, R.id.ll_edit, "field 'llEdit' and method 'onViewClicked'");
    target.llEdit = Utils.castView(llEditView, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    // The debouncing listener drops rapid repeat clicks, so a quick double tap opens one screen
    // rather than two.
    llEditView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", GradientColorTextView.class);
    target.llEditPerson = Utils.findRequiredViewAsType(source, R.id.ll_edit_person, "field 'llEditPerson'", LinearLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // One reused local for the views that are click targets only.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_love, "method 'onViewClicked'");
    llLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shield, "method 'onViewClicked'");
    llShieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report, "method 'onViewClicked'");
    llReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onViewClicked'");
    llFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_private, "method 'onViewClicked'");
    llPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarryMineFragment target = this.target;
    // A second unbind throws here instead of failing later on cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvMarriageState = null;
    target.llEdit = null;
    target.tvReview = null;
    target.llEditPerson = null;
    target.ivHeader = null;
    target.classicsFooter = null;
    target.smartRefresh = null;

    // Listeners are removed before references are dropped, because each anonymous listener holds
    // the fragment through its captured target.
    llEditView.setOnClickListener(null);
    llEditView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llLoveView.setOnClickListener(null);
    llLoveView = null;
    llShieldView.setOnClickListener(null);
    llShieldView = null;
    llReportView.setOnClickListener(null);
    llReportView = null;
    llFilterView.setOnClickListener(null);
    llFilterView = null;
    llPrivateView.setOnClickListener(null);
    llPrivateView = null;
  }
}
