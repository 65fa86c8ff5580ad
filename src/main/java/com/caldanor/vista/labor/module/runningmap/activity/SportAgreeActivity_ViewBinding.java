/*
 * Binds SportAgreeActivity's views and click handling: the two-argument constructor looks up each
 * required view by id in the given root, stores it into the activity's fields and routes clicks on
 * rlGoSport, iv_back and tvAgreement to onViewClicked through debouncing listeners. The
 * one-argument constructor uses the window's decor view as root. unbind reverses this once: it
 * clears the fields and listeners, and a second call throws IllegalStateException.
 */
package com.caldanor.vista.labor.module.runningmap.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class SportAgreeActivity_ViewBinding implements Unbinder {
  private SportAgreeActivity target;

  /**
   * These view references exist only so unbind can remove the click listeners.
   */
  private View rlGoSportView;

  private View ivBackView;

  private View tvAgreementView;

  public SportAgreeActivity_ViewBinding(SportAgreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportAgreeActivity_ViewBinding(final SportAgreeActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
    target.tvGoSport = Utils.findRequiredViewAsType(source, R.id.tvGoSport, "field 'tvGoSport'", TextView.class);
    View view;
    // rlGoSport is both a field and a click target, so it is found once, then cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rlGoSport, "field 'rlGoSport' and method 'onViewClicked'");
    target.rlGoSport = Utils.castView(view, R.id.rlGoSport, "field 'rlGoSport'", RelativeLayout.class);
    rlGoSportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportAgreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes it the bound flag that the check above tests.
    this.target = null;

    target.tv_title = null;
    target.mWebView = null;
    target.cbAgree = null;
    target.tvGoSport = null;
    target.rlGoSport = null;

    rlGoSportView.setOnClickListener(null);
    rlGoSportView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
