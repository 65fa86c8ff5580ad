/*
 * Fills an ApplyJoinUnionActivity's view fields from its layout and attaches click listeners.
 * Every lookup is required, so a missing id or a view of the wrong class throws during
 * construction. Clicks go through DebouncingOnClickListener, which filters rapid repeat taps
 * before the activity's handler runs. The private View fields exist only so unbind can detach
 * listeners. After one unbind the binding is spent.
 */
package com.caldanor.vista.labor.module.menu.join.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

/**
 * Binds the views of ApplyJoinUnionActivity and routes its clicks to onViewClicked; unbind() releases them.
 */
public class ApplyJoinUnionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null value to detect a second call.
   */
  private ApplyJoinUnionActivity target;

  /**
   * The nine click targets are kept here so unbind can clear their listeners. rlCompanyArea,
   * rlCompanyName, rlGoFill and tv_submit are also held as activity fields.
   */
  private View rlCompanyAreaView;

  private View rlCompanyNameView;

  private View rlGoFillView;

  private View tvSubmitView;

  private View ivBackView;

  private View rlTelView;

  private View tvAgreementView;

  private View rlMigrantWorkerView;

  private View rlNewStatusView;

  public ApplyJoinUnionActivity_ViewBinding(ApplyJoinUnionActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyJoinUnionActivity_ViewBinding(final ApplyJoinUnionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and type-checks the view. The quoted text is only the
    // member description used in the exception message.
    target.tvFillName = Utils.findRequiredViewAsType(source, R.id.tvFillName, "field 'tvFillName'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_company_area, "field 'rlCompanyArea' and method 'onViewClicked'");
    target.rlCompanyArea = Utils.castView(view, R.id.rl_company_area, "field 'rlCompanyArea'", RelativeLayout.class);
    rlCompanyAreaView = view;
    // Uses the debouncing listener so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All nine targets share this one handler, so onViewClicked has to branch on the clicked
        // view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company_name, "field 'rlCompanyName' and method 'onViewClicked'");
    target.rlCompanyName = Utils.castView(view, R.id.rl_company_name, "field 'rlCompanyName'", RelativeLayout.class);
    rlCompanyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGoFill, "field 'rlGoFill' and method 'onViewClicked'");
    target.rlGoFill = Utils.castView(view, R.id.rlGoFill, "field 'rlGoFill'", RelativeLayout.class);
    rlGoFillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These are plain fields with no listener, so unbind only nulls them and keeps no private
    // copy.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ivAreaGo = Utils.findRequiredViewAsType(source, R.id.iv_area_go, "field 'ivAreaGo'", ImageView.class);
    target.ivNameGo = Utils.findRequiredViewAsType(source, R.id.iv_name_go, "field 'ivNameGo'", ImageView.class);
    target.tv_id_card = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tv_id_card'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_company_area = Utils.findRequiredViewAsType(source, R.id.tv_company_area, "field 'tv_company_area'", TextView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_migrant_worker = Utils.findRequiredViewAsType(source, R.id.tv_migrant_worker, "field 'tv_migrant_worker'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.checkbox_agree = Utils.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'checkbox_agree'", CheckBox.class);
    target.statusRecyclerView = Utils.findRequiredViewAsType(source, R.id.statusRecyclerView, "field 'statusRecyclerView'", RecyclerView.class);
    // iv_back, rl_tel, tv_agreement, rl_migrant_worker and rl_new_status have no activity field.
    // The only reference to each is kept in this binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tel, "method 'onViewClicked'");
    rlTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_migrant_worker, "method 'onViewClicked'");
    rlMigrantWorkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_status, "method 'onViewClicked'");
    rlNewStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyJoinUnionActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read as null, so any code that touches them after
    // unbind must allow for that.
    target.tvFillName = null;
    target.rlCompanyArea = null;
    target.rlCompanyName = null;
    target.rlGoFill = null;
    target.tv_title = null;
    target.ivAreaGo = null;
    target.ivNameGo = null;
    target.tv_id_card = null;
    target.tv_name = null;
    target.tv_company_area = null;
    target.tv_company_name = null;
    target.tv_migrant_worker = null;
    target.tv_submit = null;
    target.checkbox_agree = null;
    target.statusRecyclerView = null;

    // Each anonymous listener captures target. Removing it before dropping the reference stops a
    // view from keeping the activity reachable.
    rlCompanyAreaView.setOnClickListener(null);
    rlCompanyAreaView = null;
    rlCompanyNameView.setOnClickListener(null);
    rlCompanyNameView = null;
    rlGoFillView.setOnClickListener(null);
    rlGoFillView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlTelView.setOnClickListener(null);
    rlTelView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    rlMigrantWorkerView.setOnClickListener(null);
    rlMigrantWorkerView = null;
    rlNewStatusView.setOnClickListener(null);
    rlNewStatusView = null;
  }
}
