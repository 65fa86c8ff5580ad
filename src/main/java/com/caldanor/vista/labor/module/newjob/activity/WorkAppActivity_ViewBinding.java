/*
 * Binds WorkAppActivity's title and banner image from a source view tree. It hooks debounced
 * listeners on the banner, the back button and the four tiles llZi, llTrain, llVideo and
 * llConsult, and all of them call the activity's single onViewClicked. Only tv_title and
 * ivWorkTopPic become activity fields; the other clickable views are held only in the listener
 * fields here. unbind reverses both steps once and throws on a second call.
 */
package com.caldanor.vista.labor.module.newjob.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

/**
 * Binds WorkAppActivity's views and routes its clicks to onViewClicked.
 */
public class WorkAppActivity_ViewBinding implements Unbinder {
  private WorkAppActivity target;

  /**
   * Six views kept only so that unbind can remove the listeners added to them. unbind expects all
   * six to be non-null, which holds once the constructor has completed.
   */
  private View view7f0b0398;
  private View view7f0b0154;
  private View view7f0b0399;
  private View view7f0b039a;
  private View view7f0b039b;
  private View view7f0b039c;

  public WorkAppActivity_ViewBinding(WorkAppActivity target) {
    // The decor view is the root of the whole window, so ids are looked up across all of it.
    this(target, target.getWindow().getDecorView());
  }

  public WorkAppActivity_ViewBinding(final WorkAppActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // The banner is both a field and a click source, so a missing id or a view that is not an
    // ImageView throws IllegalStateException here.
    view = Utils.findRequiredView(source, R.id.ivWorkTopPic, "field 'ivWorkTopPic' and method 'onViewClicked'");
    target.ivWorkTopPic = Utils.castView(view, R.id.ivWorkTopPic, "field 'ivWorkTopPic'", ImageView.class);
    view7f0b0398 = view;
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
    // The tiles have no activity fields, so the description names only the method. Their clicks
    // are told apart by id in onViewClicked.
    view = Utils.findRequiredView(source, R.id.llZi, "method 'onViewClicked'");
    view7f0b0399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTrain, "method 'onViewClicked'");
    view7f0b039a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llVideo, "method 'onViewClicked'");
    view7f0b039b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llConsult, "method 'onViewClicked'");
    view7f0b039c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw above.
    this.target = null;

    target.tv_title = null;
    target.ivWorkTopPic = null;

    // Each listener is detached before its field is cleared, since afterwards the view can no
    // longer be reached from here.
    view7f0b0398.setOnClickListener(null);
    view7f0b0398 = null;
    view7f0b0154.setOnClickListener(null);
    view7f0b0154 = null;
    view7f0b0399.setOnClickListener(null);
    view7f0b0399 = null;
    view7f0b039a.setOnClickListener(null);
    view7f0b039a = null;
    view7f0b039b.setOnClickListener(null);
    view7f0b039b = null;
    view7f0b039c.setOnClickListener(null);
    view7f0b039c = null;
  }
}
