/*
 * Fills thirty view fields of a LaborMixNewActivity from its layout and hooks seven views to the
 * activity's onViewClicked. The lookups are required, so an id missing from the layout, or a view
 * whose class does not match, aborts construction with an exception. Listeners are debounced, so
 * rapid repeat taps are filtered before the handler runs. The private View fields keep the click
 * targets so unbind can remove their listeners. unbind also nulls every activity field and cannot
 * be called twice.
 */
package com.caldanor.vista.labor.module.menu.join.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.view.CircleImageView;

/**
 * Binds the views of LaborMixNewActivity and routes its clicks to onViewClicked; unbind() releases them.
 */
public class LaborMixNewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Its null value is what marks the binding as
   * already released.
   */
  private LaborMixNewActivity target;

  /**
   * tvSubmit, tvAgain and llWantChangeUnion are both activity fields and click targets. The back,
   * real-name, id-card and agreement targets exist only in these private fields.
   */
  private View tvSubmitView;

  private View tvAgainView;

  private View llWantChangeUnionView;

  private View ivBackView;

  private View rlRealNameView;

  private View rlIdCardView;

  private View tvAgreementView;

  public LaborMixNewActivity_ViewBinding(LaborMixNewActivity target) {
    // Binds against the whole decor view, so this may only run after the layout has been set on
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  public LaborMixNewActivity_ViewBinding(final LaborMixNewActivity target, View source) {
    this.target = target;

    View view;
    // Each call looks the view up and checks its class. The string argument only describes the
    // member in the error raised on failure.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The layout must use CircleImageView at iv_header, or the type check throws.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrganization = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'tvOrganization'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.mainPageQrCode = Utils.findRequiredViewAsType(source, R.id.main_page_qr_code, "field 'mainPageQrCode'", LinearLayout.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    // The same view instance becomes the tvSubmit field, receives the listener, and is stored in
    // tvSubmitView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // One handler serves all seven targets, so the activity decides what to do from
        // clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    target.mainPageCertification = Utils.findRequiredViewAsType(source, R.id.main_page_certification, "field 'mainPageCertification'", LinearLayout.class);
    // The examine steps are separate numbered fields. Steps 2 and 3 bind both a text and an image,
    // while steps 1, 4 and 5 bind text only.
    target.tvExamine1 = Utils.findRequiredViewAsType(source, R.id.tv_examine_1, "field 'tvExamine1'", TextView.class);
    target.tvExamine2 = Utils.findRequiredViewAsType(source, R.id.tv_examine_2, "field 'tvExamine2'", TextView.class);
    target.ivExamine2 = Utils.findRequiredViewAsType(source, R.id.iv_examine_2, "field 'ivExamine2'", ImageView.class);
    target.tvExamine3 = Utils.findRequiredViewAsType(source, R.id.tv_examine_3, "field 'tvExamine3'", TextView.class);
    target.ivExamine3 = Utils.findRequiredViewAsType(source, R.id.iv_examine_3, "field 'ivExamine3'", ImageView.class);
    target.tvExamine4 = Utils.findRequiredViewAsType(source, R.id.tv_examine_4, "field 'tvExamine4'", TextView.class);
    target.tvExamine5 = Utils.findRequiredViewAsType(source, R.id.tv_examine_5, "field 'tvExamine5'", TextView.class);
    target.ivLx1 = Utils.findRequiredViewAsType(source, R.id.iv_lx_1, "field 'ivLx1'", ImageView.class);
    target.ivLx2 = Utils.findRequiredViewAsType(source, R.id.iv_lx_2, "field 'ivLx2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onViewClicked'");
    target.tvAgain = Utils.castView(view, R.id.tv_again, "field 'tvAgain'", TextView.class);
    tvAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound as a plain View with no class check, so any view type is accepted at view_line_4.
    target.viewLine4 = Utils.findRequiredView(source, R.id.view_line_4, "field 'viewLine4'");
    target.mainPageResult = Utils.findRequiredViewAsType(source, R.id.main_page_result, "field 'mainPageResult'", LinearLayout.class);
    // Two distinct checkboxes are bound, checkbox_agree and checkbox_agree_one, each into its own
    // field.
    target.checkboxAgree = Utils.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'checkboxAgree'", CheckBox.class);
    target.checkbox_agree_one = Utils.findRequiredViewAsType(source, R.id.checkbox_agree_one, "field 'checkbox_agree_one'", CheckBox.class);
    target.tvMemberCard = Utils.findRequiredViewAsType(source, R.id.tv_member_card, "field 'tvMemberCard'", TextView.class);
    target.tvChangeMsg = Utils.findRequiredViewAsType(source, R.id.tv_change_msg, "field 'tvChangeMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_want_change_union, "field 'llWantChangeUnion' and method 'onViewClicked'");
    target.llWantChangeUnion = Utils.castView(view, R.id.ll_want_change_union, "field 'llWantChangeUnion'", LinearLayout.class);
    llWantChangeUnionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here on the click targets have no activity field, so this binding holds the only
    // reference to them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_real_name, "method 'onViewClicked'");
    rlRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_id_card, "method 'onViewClicked'");
    rlIdCardView = view;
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
  }

  @Override
  public void unbind() {
    LaborMixNewActivity target = this.target;
    // Throws on a second call, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field bound in the constructor is nulled here, so reading one after unbind
    // gives null.
    target.tvTitle = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvOrganization = null;
    target.tvState = null;
    target.ivQrCode = null;
    target.tvAddTime = null;
    target.tvAdd = null;
    target.mainPageQrCode = null;
    target.tvRealName = null;
    target.tvIdCard = null;
    target.tvSubmit = null;
    target.mainPageCertification = null;
    target.tvExamine1 = null;
    target.tvExamine2 = null;
    target.ivExamine2 = null;
    target.tvExamine3 = null;
    target.ivExamine3 = null;
    target.tvExamine4 = null;
    target.tvExamine5 = null;
    target.ivLx1 = null;
    target.ivLx2 = null;
    target.tvAgain = null;
    target.viewLine4 = null;
    target.mainPageResult = null;
    target.checkboxAgree = null;
    target.checkbox_agree_one = null;
    target.tvMemberCard = null;
    target.tvChangeMsg = null;
    target.llWantChangeUnion = null;

    // Listeners capture target, so each one is removed before the view reference is dropped,
    // keeping the activity from staying reachable through its views.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvAgainView.setOnClickListener(null);
    tvAgainView = null;
    llWantChangeUnionView.setOnClickListener(null);
    llWantChangeUnionView = null;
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
