/*
 * Wires MarryReportActivity to its layout the ButterKnife way. The constructor finds each required
 * view by id in the source view and stores it in the activity's bound fields. It then hooks the
 * back, type-row and submit views to onViewClicked through debounced listeners. Those views are
 * kept so unbind can later detach the listeners and null every field. The single-argument
 * constructor searches the window's decor view, so it must run after the activity's content view
 * is set.
 */
package com.caldanor.vista.labor.module.menu.marry.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class MarryReportActivity_ViewBinding implements Unbinder {
  private MarryReportActivity target;

  private View ivBackView;
  private View llChooseTypeView;
  private View rlBtnView;

  public MarryReportActivity_ViewBinding(MarryReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarryReportActivity_ViewBinding(final MarryReportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvChooseType = Utils.findRequiredViewAsType(source, R.id.tv_choose_type, "field 'tvChooseType'", TextView.class);
    target.edDescribe = Utils.findRequiredViewAsType(source, R.id.ed_describe, "field 'edDescribe'", EditText.class);
    target.recyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView_pic, "field 'recyclerViewPic'", RecyclerView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks until its posted reset runs, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_type, "method 'onViewClicked'");
    llChooseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn, "method 'onViewClicked'");
    rlBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarryReportActivity target = this.target;
    // A second call finds target already null and throws here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvChooseType = null;
    target.edDescribe = null;
    target.recyclerViewPic = null;
    target.tvBtn = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llChooseTypeView.setOnClickListener(null);
    llChooseTypeView = null;
    rlBtnView.setOnClickListener(null);
    rlBtnView = null;
  }
}
