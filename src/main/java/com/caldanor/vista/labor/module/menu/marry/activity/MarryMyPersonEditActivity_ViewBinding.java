/*
 * Looks up views in an inflated layout by resource id, stores them in fields of
 * MarryMyPersonEditActivity, and sends clicks on twelve of those views to the activity's one
 * onViewClicked method. The two-argument constructor does all of this at once, so a missing id or
 * a view of the wrong type fails as soon as binding runs, not on first use. unbind undoes the
 * work: it clears the activity's view fields, removes every click listener it set, and marks the
 * binding as spent so it cannot run twice.
 */
package com.caldanor.vista.labor.module.menu.marry.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.view.CornerAllImageView;

public class MarryMyPersonEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It becomes null in unbind, and that null is the only
   * record that the bindings were already cleared.
   */
  private MarryMyPersonEditActivity target;

  /**
   * These twelve fields keep each clickable view so unbind can later remove its listener. Two of
   * them, back and disclaimers, have no field on the activity, so this is the only place those
   * views are kept.
   */
  private View ivHeaderView;
  private View rlAddPicView;
  private View tvHeightView;
  private View tvMoneyView;
  private View tvEducationView;
  private View tvUnitNatureView;
  private View tvMarriageStateView;
  private View tvHasChildView;
  private View rlBtnView;
  private View llAreaView;
  private View ivBackView;
  private View tvDisclaimersView;

  public MarryMyPersonEditActivity_ViewBinding(MarryMyPersonEditActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view before this runs. Otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public MarryMyPersonEditActivity_ViewBinding(final MarryMyPersonEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not the given class. The
    // quoted description is only used to word that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // When a view needs both a field and a click handler, it is found once, type-checked by
    // castView, and then kept in the matching View field for unbind.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", CornerAllImageView.class);
    ivHeaderView = view;
    // Butter Knife's debouncing listener ignores a click that comes in while an earlier debounced
    // click is still pending re-enable, so a quick double tap gives one doClick instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same method with the clicked view. The activity must
        // therefore tell the sources apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_pic, "field 'rlAddPic' and method 'onViewClicked'");
    target.rlAddPic = Utils.castView(view, R.id.rl_add_pic, "field 'rlAddPic'", RelativeLayout.class);
    rlAddPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Typed as TextView, so the check passes for any TextView subclass placed at this id in the
    // layout.
    target.edNickName = Utils.findRequiredViewAsType(source, R.id.ed_nick_name, "field 'edNickName'", TextView.class);
    target.ivMan = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'ivMan'", ImageView.class);
    target.ivWoman = Utils.findRequiredViewAsType(source, R.id.iv_woman, "field 'ivWoman'", ImageView.class);
    target.tvYears = Utils.findRequiredViewAsType(source, R.id.tv_years, "field 'tvYears'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_height, "field 'tvHeight' and method 'onViewClicked'");
    target.tvHeight = Utils.castView(view, R.id.tv_height, "field 'tvHeight'", TextView.class);
    tvHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'onViewClicked'");
    target.tvMoney = Utils.castView(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
    tvMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_education, "field 'tvEducation' and method 'onViewClicked'");
    target.tvEducation = Utils.castView(view, R.id.tv_education, "field 'tvEducation'", TextView.class);
    tvEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Province, city and district are bound without listeners. Clicks for the area are taken only
    // on llArea, the container bound further down.
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unit_nature, "field 'tvUnitNature' and method 'onViewClicked'");
    target.tvUnitNature = Utils.castView(view, R.id.tv_unit_nature, "field 'tvUnitNature'", TextView.class);
    tvUnitNatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_marriage_state, "field 'tvMarriageState' and method 'onViewClicked'");
    target.tvMarriageState = Utils.castView(view, R.id.tv_marriage_state, "field 'tvMarriageState'", TextView.class);
    tvMarriageStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_has_child, "field 'tvHasChild' and method 'onViewClicked'");
    target.tvHasChild = Utils.castView(view, R.id.tv_has_child, "field 'tvHasChild'", TextView.class);
    tvHasChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edJob = Utils.findRequiredViewAsType(source, R.id.ed_job, "field 'edJob'", EditText.class);
    target.edManifesto = Utils.findRequiredViewAsType(source, R.id.ed_manifesto, "field 'edManifesto'", EditText.class);
    // tvBtn is bound without a listener; clicks reach the activity only through the surrounding
    // rlBtn bound next.
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_btn, "field 'rlBtn' and method 'onViewClicked'");
    target.rlBtn = Utils.castView(view, R.id.rl_btn, "field 'rlBtn'", RelativeLayout.class);
    rlBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkboxAgree = Utils.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'checkboxAgree'", CheckBox.class);
    target.llMan = Utils.findRequiredViewAsType(source, R.id.ll_man, "field 'llMan'", LinearLayout.class);
    target.llWoMan = Utils.findRequiredViewAsType(source, R.id.ll_woman, "field 'llWoMan'", LinearLayout.class);
    target.llBirthday = Utils.findRequiredViewAsType(source, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onViewClicked'");
    target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is needed here, so no cast is done and nothing is written to the activity.
    // The view itself is kept in ivBackView.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disclaimers, "method 'onViewClicked'");
    tvDisclaimersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MarryMyPersonEditActivity target = this.target;
    // A second unbind call ends here with an exception, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other step, so if a later step throws, this binding still
    // counts as unbound.
    this.target = null;

    // After this, activity code that reads any of these fields gets null. The activity must not
    // use its views once unbind has run.
    target.tvTitle = null;
    target.ivHeader = null;
    target.rlAddPic = null;
    target.edNickName = null;
    target.ivMan = null;
    target.ivWoman = null;
    target.tvYears = null;
    target.tvMonth = null;
    target.tvDay = null;
    target.tvHeight = null;
    target.tvMoney = null;
    target.tvEducation = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvDistrict = null;
    target.tvUnitNature = null;
    target.tvMarriageState = null;
    target.tvHasChild = null;
    target.edJob = null;
    target.edManifesto = null;
    target.tvBtn = null;
    target.rlBtn = null;
    target.checkboxAgree = null;
    target.llMan = null;
    target.llWoMan = null;
    target.llBirthday = null;
    target.llArea = null;

    // Each listener is an anonymous object that holds the activity. Removing it means the views no
    // longer keep the activity reachable through these listeners.
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    rlAddPicView.setOnClickListener(null);
    rlAddPicView = null;
    tvHeightView.setOnClickListener(null);
    tvHeightView = null;
    tvMoneyView.setOnClickListener(null);
    tvMoneyView = null;
    tvEducationView.setOnClickListener(null);
    tvEducationView = null;
    tvUnitNatureView.setOnClickListener(null);
    tvUnitNatureView = null;
    tvMarriageStateView.setOnClickListener(null);
    tvMarriageStateView = null;
    tvHasChildView.setOnClickListener(null);
    tvHasChildView = null;
    rlBtnView.setOnClickListener(null);
    rlBtnView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    // The back and disclaimers views are reached only through the View fields kept here, since the
    // activity has no field for them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDisclaimersView.setOnClickListener(null);
    tvDisclaimersView = null;
  }
}
