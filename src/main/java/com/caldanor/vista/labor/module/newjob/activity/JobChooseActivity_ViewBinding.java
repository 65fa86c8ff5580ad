/*
 * Looks up JobChooseActivity's three recycler views, its text views and its keyword field in a
 * source view tree, and stores them in the activity's fields. It also attaches debounced listeners
 * that send clicks on tvGoRestart, tvGoConfirm, tvAddress and iv_back to the activity's single
 * onViewClicked method. The constructor must run before the activity touches those fields. unbind
 * reverses it by clearing the fields and detaching the four listeners, and it may be called only
 * once.
 */
package com.caldanor.vista.labor.module.newjob.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

/**
 * Binds JobChooseActivity's views and routes its clicks to onViewClicked.
 */
public class JobChooseActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here is how a repeated unbind is detected.
   */
  private JobChooseActivity target;

  /**
   * The four view fields keep the clicked views so that unbind can detach their listeners. iv_back
   * has no activity field, so only view7f0b0153 holds it.
   */
  private View view7f0b0184;
  private View view7f0b0185;
  private View view7f0b0183;
  private View view7f0b0153;

  public JobChooseActivity_ViewBinding(JobChooseActivity target) {
    // Uses the window's decor view as the search root, so every id may sit anywhere in the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public JobChooseActivity_ViewBinding(final JobChooseActivity target, View source) {
    this.target = target;

    target.salaryRecyclerView = Utils.findRequiredViewAsType(source, R.id.salaryRecyclerView, "field 'salaryRecyclerView'", RecyclerView.class);
    target.eduRecyclerView = Utils.findRequiredViewAsType(source, R.id.eduRecyclerView, "field 'eduRecyclerView'", RecyclerView.class);
    target.jobRecyclerView = Utils.findRequiredViewAsType(source, R.id.jobRecyclerView, "field 'jobRecyclerView'", RecyclerView.class);
    View view;
    // findRequiredView throws IllegalStateException with the quoted description when the id is
    // absent. castView throws the same when the view is not a TextView, so a layout change fails
    // at bind time and not later.
    view = Utils.findRequiredView(source, R.id.tvGoRestart, "field 'tvGoRestart' and method 'onViewClicked'");
    target.tvGoRestart = Utils.castView(view, R.id.tvGoRestart, "field 'tvGoRestart'", TextView.class);
    view7f0b0184 = view;
    // All four listeners call the same onViewClicked with the clicked view, so the activity must
    // tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoConfirm, "field 'tvGoConfirm' and method 'onViewClicked'");
    target.tvGoConfirm = Utils.castView(view, R.id.tvGoConfirm, "field 'tvGoConfirm'", TextView.class);
    view7f0b0185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view7f0b0183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtKeyWords = Utils.findRequiredViewAsType(source, R.id.edt_keywords, "field 'edtKeyWords'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0b0153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JobChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the check above and throws instead of touching the
    // views again.
    this.target = null;

    target.salaryRecyclerView = null;
    target.eduRecyclerView = null;
    target.jobRecyclerView = null;
    target.tvGoRestart = null;
    target.tvGoConfirm = null;
    target.tvAddress = null;
    target.edtKeyWords = null;
    target.tv_title = null;

    // Detaching each listener drops the anonymous class's reference to target, so the views no
    // longer point back at the activity through it.
    view7f0b0184.setOnClickListener(null);
    view7f0b0184 = null;
    view7f0b0185.setOnClickListener(null);
    view7f0b0185 = null;
    view7f0b0183.setOnClickListener(null);
    view7f0b0183 = null;
    view7f0b0153.setOnClickListener(null);
    view7f0b0153 = null;
  }
}
