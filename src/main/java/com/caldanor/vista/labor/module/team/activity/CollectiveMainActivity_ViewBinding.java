/*
 * Looks up each required view in source, casts it to its field type and stores it on the activity.
 * The six clickable views are also kept in private fields and given a DebouncingOnClickListener
 * that forwards to target.onViewClicked, so every click goes through that one switch. unbind
 * undoes this exactly once: it nulls the activity's fields, removes each listener and drops the
 * kept views. A second call throws.
 */
package com.caldanor.vista.labor.module.team.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CollectiveMainActivity's views and routes its clicks to onViewClicked.
 */
public class CollectiveMainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null here is how a repeated unbind is detected.
   */
  private CollectiveMainActivity target;

  /**
   * These fields hold the clickable views only so unbind can take their listeners off. iv_back and
   * llCase have no field on the activity, so these are the only references kept to them.
   */
  private View view7f0b0156;
  private View view7f0b0159;
  private View view7f0b015a;
  private View view7f0b015b;
  private View view7f0b0153;
  private View view7f0b0157;

  /**
   * Roots every lookup at the window's decor view, so each id must exist somewhere in the
   * activity's content.
   */
  public CollectiveMainActivity_ViewBinding(CollectiveMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectiveMainActivity_ViewBinding(final CollectiveMainActivity target, View source) {
    this.target = target;

    // tv_title is only stored and gets no click listener.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // Found once and used twice: it is cast into the field and given a listener. If the id is
    // absent, the lookup throws with a message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tv_title_text' and method 'onViewClicked'");
    target.tv_title_text = Utils.castView(view, R.id.tv_title_text, "field 'tv_title_text'", TextView.class);
    view7f0b0156 = view;
    // The debouncing wrapper drops a click that follows too closely on another, in addition to the
    // FastUtils check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCompanyTab, "field 'tvCompanyTab' and method 'onViewClicked'");
    target.tvCompanyTab = Utils.castView(view, R.id.tvCompanyTab, "field 'tvCompanyTab'", TextView.class);
    view7f0b0159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogTab, "field 'tvLogTab' and method 'onViewClicked'");
    target.tvLogTab = Utils.castView(view, R.id.tvLogTab, "field 'tvLogTab'", TextView.class);
    view7f0b015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChooseService, "field 'tvChooseService' and method 'onViewClicked'");
    target.tvChooseService = Utils.castView(view, R.id.tvChooseService, "field 'tvChooseService'", TextView.class);
    view7f0b015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab container, the refresh layouts and the lists are bound without listeners. Their
    // behaviour is set up in initView.
    target.llTabContainer = Utils.findRequiredViewAsType(source, R.id.llTabContainer, "field 'llTabContainer'", LinearLayout.class);
    target.companyRefresh = Utils.findRequiredViewAsType(source, R.id.companyRefresh, "field 'companyRefresh'", SmartRefreshLayout.class);
    target.companyRecyclerView = Utils.findRequiredViewAsType(source, R.id.companyRecyclerView, "field 'companyRecyclerView'", RecyclerView.class);
    target.logRefresh = Utils.findRequiredViewAsType(source, R.id.logRefresh, "field 'logRefresh'", SmartRefreshLayout.class);
    target.logRecyclerView = Utils.findRequiredViewAsType(source, R.id.logRecyclerView, "field 'logRecyclerView'", RecyclerView.class);
    // iv_back and llCase need only a click handler, so they are found without a cast and are not
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0b0153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llCase is bound like iv_back, as a click target only.
    view = Utils.findRequiredView(source, R.id.llCase, "method 'onViewClicked'");
    view7f0b0157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectiveMainActivity target = this.target;
    // target is cleared before any other work, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds none of the bound views.
    target.tv_title = null;
    target.tv_title_text = null;
    target.tvCompanyTab = null;
    target.tvLogTab = null;
    target.tvChooseService = null;
    target.llTabContainer = null;
    target.companyRefresh = null;
    target.companyRecyclerView = null;
    target.logRefresh = null;
    target.logRecyclerView = null;

    // Each listener is removed before its reference is dropped. A click target added to the
    // constructor needs a matching pair of lines here.
    view7f0b0156.setOnClickListener(null);
    view7f0b0156 = null;
    view7f0b0159.setOnClickListener(null);
    view7f0b0159 = null;
    view7f0b015a.setOnClickListener(null);
    view7f0b015a = null;
    view7f0b015b.setOnClickListener(null);
    view7f0b015b = null;
    view7f0b0153.setOnClickListener(null);
    view7f0b0153 = null;
    view7f0b0157.setOnClickListener(null);
    view7f0b0157 = null;
  }
}
