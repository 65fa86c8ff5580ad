/*
 * Connects SportCertificateActivity to its layout: it looks up six views into the activity's
 * fields and sends clicks on three of them to onViewClicked. unbind reverses this by nulling the
 * fields and detaching the listeners, and it may run only once per binding.
 */
package com.caldanor.vista.labor.module.runningmap.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.view.huadong.BannerView;

public class SportCertificateActivity_ViewBinding implements Unbinder {
  private SportCertificateActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View view7f0807d8;

  private View view7f080225;

  private View view7f080361;

  /**
   * Uses the window's decor view as the search root, so every bound view must be in the activity's
   * content.
   */
  public SportCertificateActivity_ViewBinding(SportCertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportCertificateActivity_ViewBinding(final SportCertificateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so
    // layout changes must keep these ids and widget types.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ivShow = Utils.findRequiredViewAsType(source, R.id.ivShow, "field 'ivShow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tv_title_text' and method 'onViewClicked'");
    target.tv_title_text = Utils.castView(view, R.id.tv_title_text, "field 'tv_title_text'", TextView.class);
    view7f0807d8 = view;
    // The debouncing listener ignores taps that come right after a handled one, which stops a
    // double tap from opening two share dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerView.class);
    target.iv_title_text = Utils.findRequiredViewAsType(source, R.id.iv_title_text, "field 'iv_title_text'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f080225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    view7f080361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportCertificateActivity target = this.target;
    // A second call fails here, because the first call already cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ivShow = null;
    target.tv_title_text = null;
    target.recyclerView = null;
    target.bannerView = null;
    target.iv_title_text = null;

    view7f0807d8.setOnClickListener(null);
    view7f0807d8 = null;
    view7f080225.setOnClickListener(null);
    view7f080225 = null;
    view7f080361.setOnClickListener(null);
    view7f080361 = null;
  }
}
