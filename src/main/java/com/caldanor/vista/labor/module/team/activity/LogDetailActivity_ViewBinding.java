/*
 * Binds LogDetailActivity's view fields to views in its layout and sends clicks on the edit,
 * history-title and back views to onViewClicked through debouncing listeners. The one-argument
 * constructor searches the activity window's decor view. unbind clears every field and listener,
 * and a second call throws.
 */
package com.caldanor.vista.labor.module.team.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.jaeger.ninegridimageview.NineGridImageView;

public class LogDetailActivity_ViewBinding implements Unbinder {
  private LogDetailActivity target;

  private View tvEditView;
  private View tvTitleTextView;
  private View ivBackView;

  public LogDetailActivity_ViewBinding(LogDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LogDetailActivity_ViewBinding(final LogDetailActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when a required view is missing or has
    // another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // A view that has both a field and a click handler is looked up once, cast for the field, and
    // kept so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.rlRes = Utils.findRequiredViewAsType(source, R.id.rlRes, "field 'rlRes'", RelativeLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tvSuggest, "field 'tvSuggest'", TextView.class);
    target.tvSuggestTips = Utils.findRequiredViewAsType(source, R.id.tvSuggestTips, "field 'tvSuggestTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tv_title_text' and method 'onViewClicked'");
    target.tv_title_text = Utils.castView(view, R.id.tv_title_text, "field 'tv_title_text'", TextView.class);
    tvTitleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tvServiceName, "field 'tvServiceName'", TextView.class);
    target.tvServiceHang = Utils.findRequiredViewAsType(source, R.id.tvServiceHang, "field 'tvServiceHang'", TextView.class);
    target.tvServiceArea = Utils.findRequiredViewAsType(source, R.id.tvServiceArea, "field 'tvServiceArea'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tvServiceTime, "field 'tvServiceTime'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tvTeacher, "field 'tvTeacher'", TextView.class);
    target.tvServiceDes = Utils.findRequiredViewAsType(source, R.id.tvServiceDes, "field 'tvServiceDes'", TextView.class);
    target.ngiMedia = Utils.findRequiredViewAsType(source, R.id.ngiMedia, "field 'ngiMedia'", NineGridImageView.class);
    // The back view has only a click binding and no field, so it is stored just for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tvEdit = null;
    target.rlRes = null;
    target.tvResult = null;
    target.tvSuggest = null;
    target.tvSuggestTips = null;
    target.tv_title_text = null;
    target.tvServiceName = null;
    target.tvServiceHang = null;
    target.tvServiceArea = null;
    target.tvServiceTime = null;
    target.tvTeacher = null;
    target.tvServiceDes = null;
    target.ngiMedia = null;

    // Clearing the listeners stops these views from calling into the activity after unbinding.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvTitleTextView.setOnClickListener(null);
    tvTitleTextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
