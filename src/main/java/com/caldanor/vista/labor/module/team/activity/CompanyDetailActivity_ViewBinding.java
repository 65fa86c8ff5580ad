/*
 * Connects CompanyDetailActivity's annotated fields and its onViewClicked handler to views under a
 * given root view. The constructor looks up each required view by id and assigns it to the
 * matching field. For each of the five clickable ids, it installs a DebouncingOnClickListener that
 * forwards to onViewClicked and keeps that view in a field. unbind reverses this by nulling the
 * activity's fields and removing each stored listener. Binding must come before any use of the
 * fields, and unbind may run only once.
 */
package com.caldanor.vista.labor.module.team.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class CompanyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as already released.
   */
  private CompanyDetailActivity target;

  /**
   * This field and the four view fields below each hold a view that received a click listener, so
   * unbind can detach it.
   */
  private View view2131231849;

  private View view2131231877;

  private View view2131231864;

  private View view2131231269;

  private View view2131232365;

  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
    // Binds against the activity's window decor view, so every id must be found somewhere in that
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyDetailActivity_ViewBinding(final CompanyDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyId = Utils.findRequiredViewAsType(source, R.id.tvCompanyId, "field 'tvCompanyId'", TextView.class);
    target.tvCompanyGong = Utils.findRequiredViewAsType(source, R.id.tvCompanyGong, "field 'tvCompanyGong'", TextView.class);
    target.tvCompanyPerson = Utils.findRequiredViewAsType(source, R.id.tvCompanyPerson, "field 'tvCompanyPerson'", TextView.class);
    target.tvCompanyPhone = Utils.findRequiredViewAsType(source, R.id.tvCompanyPhone, "field 'tvCompanyPhone'", TextView.class);
    target.tvCompanyGuoFlag = Utils.findRequiredViewAsType(source, R.id.tvCompanyGuoFlag, "field 'tvCompanyGuoFlag'", TextView.class);
    target.tvCompanyZiFlag = Utils.findRequiredViewAsType(source, R.id.tvCompanyZiFlag, "field 'tvCompanyZiFlag'", TextView.class);
    target.tvCompanyArea = Utils.findRequiredViewAsType(source, R.id.tvCompanyArea, "field 'tvCompanyArea'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tvCompanyAddress, "field 'tvCompanyAddress'", TextView.class);
    target.tvGoPing = Utils.findRequiredViewAsType(source, R.id.tvGoPing, "field 'tvGoPing'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    // Views that are both a field and a click source are fetched once untyped and then cast, so
    // one lookup serves the field and the listener.
    view = Utils.findRequiredView(source, R.id.rlGoPingContainer, "field 'rlGoPingContainer' and method 'onViewClicked'");
    target.rlGoPingContainer = Utils.castView(view, R.id.rlGoPingContainer, "field 'rlGoPingContainer'", RelativeLayout.class);
    view2131231849 = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlScoreContainer, "field 'rlScoreContainer' and method 'onViewClicked'");
    target.rlScoreContainer = Utils.castView(view, R.id.rlScoreContainer, "field 'rlScoreContainer'", RelativeLayout.class);
    view2131231877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view and the two bound after it are click sources only; the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.rlPhoneContainer, "method 'onViewClicked'");
    view2131231864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onViewClicked'");
    view2131232365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyDetailActivity target = this.target;
    // A second unbind fails fast because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding on to the views once bindings are
    // released.
    target.tvCompanyName = null;
    target.tvCompanyId = null;
    target.tvCompanyGong = null;
    target.tvCompanyPerson = null;
    target.tvCompanyPhone = null;
    target.tvCompanyGuoFlag = null;
    target.tvCompanyZiFlag = null;
    target.tvCompanyArea = null;
    target.tvCompanyAddress = null;
    target.tvGoPing = null;
    target.tvScore = null;
    target.rlGoPingContainer = null;
    target.rlScoreContainer = null;

    // Each listener refers back to the activity, so it is removed before the view reference is
    // dropped.
    view2131231849.setOnClickListener(null);
    view2131231849 = null;
    view2131231877.setOnClickListener(null);
    view2131231877 = null;
    view2131231864.setOnClickListener(null);
    view2131231864 = null;
    view2131231269.setOnClickListener(null);
    view2131231269 = null;
    view2131232365.setOnClickListener(null);
    view2131232365 = null;
  }
}
