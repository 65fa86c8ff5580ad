/*
 * Connects WorkerCertificationActivity to its layout. It finds six views by id and assigns them to
 * the activity's fields, and it gives each of the five clickable views a DebouncingOnClickListener
 * that forwards to onViewClicked. unbind reverses this by clearing the fields, the listeners and
 * the kept view references. unbind can run only once, because a second call throws
 * IllegalStateException.
 */
package com.caldanor.vista.labor.module.menu.join.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class WorkerCertificationActivity_ViewBinding implements Unbinder {
  private WorkerCertificationActivity target;

  private View tvSubmitView;
  private View ivBackView;
  private View rlRealNameView;
  private View rlIdCardView;
  private View tvAgreementView;

  public WorkerCertificationActivity_ViewBinding(WorkerCertificationActivity target) {
    // Binds against the activity window's decor view, so the layout must already be set when this
    // runs.
    this(target,target.getWindow().getDecorView());
  }

  public WorkerCertificationActivity_ViewBinding(final WorkerCertificationActivity target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source,R.id.tv_title,"field 'tv_title'",TextView.class);
    target.tv_id_card = Utils.findRequiredViewAsType(source,R.id.tv_id_card,"field 'tv_id_card'",TextView.class);
    target.tv_real_name = Utils.findRequiredViewAsType(source,R.id.tv_real_name,"field 'tv_real_name'",TextView.class);
    target.checkbox_agree = Utils.findRequiredViewAsType(source,R.id.checkbox_agree,"field 'checkbox_agree'",CheckBox.class);
    target.checkbox_agree_one = Utils.findRequiredViewAsType(source,R.id.checkbox_agree_one,"field 'checkbox_agree_one'",CheckBox.class);
    // tv_submit is both a field and a click source. It is looked up once, cast for the field, and
    // kept as tvSubmitView so its listener can be removed later.
    View view = Utils.findRequiredView(source,R.id.tv_submit,"field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view,R.id.tv_submit,"field 'tv_submit'",TextView.class);

    tvSubmitView = view;
    tvSubmitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });


    // The other four clickable views have no field in the activity. Only the view is kept here, so
    // that unbind can clear its listener.
    ivBackView = Utils.findRequiredView(source,R.id.iv_back,"method 'onViewClicked'");
    ivBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });


    rlRealNameView = Utils.findRequiredView(source,R.id.rl_real_name,"method 'onViewClicked'");
    rlRealNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });


    rlIdCardView = Utils.findRequiredView(source,R.id.rl_id_card,"method 'onViewClicked'");
    rlIdCardView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });


    tvAgreementView = Utils.findRequiredView(source,R.id.tv_agreement,"method 'onViewClicked'");
    tvAgreementView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });


  }

  @Override
  public void unbind() {
    WorkerCertificationActivity target = this.target;
    // target is set to null first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_id_card = null;
    target.tv_real_name = null;
    target.checkbox_agree = null;
    target.checkbox_agree_one = null;
    target.tv_submit = null;
    // Removing each listener stops the view from keeping a reference to the activity through the
    // forwarding callback.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlRealNameView.setOnClickListener(null);
    rlRealNameView = null;
    rlIdCardView.setOnClickListener(null);
    rlIdCardView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }

}
