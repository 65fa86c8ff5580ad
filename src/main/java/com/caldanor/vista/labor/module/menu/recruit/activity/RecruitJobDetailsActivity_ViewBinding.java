/*
 * Wires the activity's views in the constructor and releases them in unbind. Both constructors end
 * in the two-argument form, and the one-argument form uses the window's decor view as the lookup
 * root. Each required lookup fails with the quoted field or method description when the id is
 * absent from source. unbind may run only once; a second call throws IllegalStateException.
 */
package com.caldanor.vista.labor.module.menu.recruit.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

/**
 * Binds RecruitJobDetailsActivity's views and routes its clicks to onViewClicked.
 */
public class RecruitJobDetailsActivity_ViewBinding implements Unbinder {
  private RecruitJobDetailsActivity target;

  /**
   * Kept so that unbind can detach the click listeners set in the constructor.
   */
  private View view7f0b01cc;
  private View view7f0b0154;

  public RecruitJobDetailsActivity_ViewBinding(RecruitJobDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecruitJobDetailsActivity_ViewBinding(final RecruitJobDetailsActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvJobTitle = Utils.findRequiredViewAsType(source, R.id.tvJobTitle, "field 'tvJobTitle'", TextView.class);
    target.tvJobMoney = Utils.findRequiredViewAsType(source, R.id.tvJobMoney, "field 'tvJobMoney'", TextView.class);
    target.tvJobDes = Utils.findRequiredViewAsType(source, R.id.tvJobDes, "field 'tvJobDes'", TextView.class);
    target.tvJobCompany = Utils.findRequiredViewAsType(source, R.id.tvJobCompany, "field 'tvJobCompany'", TextView.class);
    target.tvJobContent = Utils.findRequiredViewAsType(source, R.id.tvJobContent, "field 'tvJobContent'", TextView.class);
    View view;
    // Looked up once as a plain View, so the same object both fills tvSendResume and gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tvSendResume, "field 'tvSendResume' and method 'onViewClicked'");
    target.tvSendResume = Utils.castView(view, R.id.tvSendResume, "field 'tvSendResume'", TextView.class);
    view7f0b01cc = view;
    // Forwards to onViewClicked, where the activity still applies its own FastUtils check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0b0154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecruitJobDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeat unbind hits the check above instead of touching fields
    // that are already null.
    this.target = null;

    target.tv_title = null;
    target.tvJobTitle = null;
    target.tvJobMoney = null;
    target.tvJobDes = null;
    target.tvJobCompany = null;
    target.tvJobContent = null;
    target.tvSendResume = null;

    view7f0b01cc.setOnClickListener(null);
    view7f0b01cc = null;
    view7f0b0154.setOnClickListener(null);
    view7f0b0154 = null;
  }
}
