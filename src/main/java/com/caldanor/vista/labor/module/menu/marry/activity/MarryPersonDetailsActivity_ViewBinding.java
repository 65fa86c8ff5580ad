/*
 * Wires a MarryPersonDetailsActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields and attaches debounced click listeners that all forward
 * to target.onViewClicked. unbind reverses this by nulling the activity's fields and detaching the
 * listeners. The five private View fields exist so unbind can reach the clicked views, since back,
 * report and talk have no field on the activity. Construction must come before unbind, and unbind
 * may run only once.
 */
package com.caldanor.vista.labor.module.menu.marry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.view.CornerAllImageView;

/**
 * 婚恋人员详情：绑定控件与点击事件
 */
public class MarryPersonDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is what marks the bindings as already
   * cleared.
   */
  private MarryPersonDetailsActivity target;

  private View ivMarryShieldView;

  private View ivMarryLoveView;

  private View ivBackView;

  private View tvReportView;

  private View tvTalkView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be attached or
   * the required lookups below fail.
   */
  public MarryPersonDetailsActivity_ViewBinding(MarryPersonDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarryPersonDetailsActivity_ViewBinding(final MarryPersonDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws on a missing id or a wrong view type instead of returning
    // null. The quoted text names the member in that error.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CornerAllImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The view is looked up once, cast into the activity field and also kept here, so one lookup
    // serves the field, the listener and unbind.
    view = Utils.findRequiredView(source, R.id.iv_marry_shield, "field 'ivMarryShield' and method 'onViewClicked'");
    target.ivMarryShield = Utils.castView(view, R.id.iv_marry_shield, "field 'ivMarryShield'", ImageView.class);
    ivMarryShieldView = view;
    // Every listener forwards to the same onViewClicked, so the activity must tell the views apart
    // by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMarriageState = Utils.findRequiredViewAsType(source, R.id.tv_marriage_state, "field 'tvMarriageState'", TextView.class);
    target.tvOld = Utils.findRequiredViewAsType(source, R.id.tv_old, "field 'tvOld'", TextView.class);
    target.tvHeightWeight = Utils.findRequiredViewAsType(source, R.id.tv_height_weight, "field 'tvHeightWeight'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvChild = Utils.findRequiredViewAsType(source, R.id.tv_child, "field 'tvChild'", TextView.class);
    target.ivLoveAnim = Utils.findRequiredViewAsType(source, R.id.iv_love_anim, "field 'ivLoveAnim'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvVow = Utils.findRequiredViewAsType(source, R.id.tv_vow, "field 'tvVow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_marry_love, "field 'ivMarryLove' and method 'onViewClicked'");
    target.ivMarryLove = Utils.castView(view, R.id.iv_marry_love, "field 'ivMarryLove'", ImageView.class);
    ivMarryLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.rlMainPage = Utils.findRequiredViewAsType(source, R.id.rl_main_page, "field 'rlMainPage'", RelativeLayout.class);
    // Back, report and talk get a listener but no activity field, so the private field here is the
    // only reference unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_talk, "method 'onViewClicked'");
    tvTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarryPersonDetailsActivity target = this.target;
    // A second call to unbind fails here rather than dereferencing the already cleared fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.ivMarryShield = null;
    target.tvMarriageState = null;
    target.tvOld = null;
    target.tvHeightWeight = null;
    target.tvEducation = null;
    target.tvMoney = null;
    target.tvChild = null;
    target.ivLoveAnim = null;
    target.tvAddress = null;
    target.tvVow = null;
    target.ivMarryLove = null;
    target.ivSex = null;
    target.llMain = null;
    target.rlMainPage = null;

    // Listeners are detached before the references are dropped, since each anonymous listener
    // holds the activity.
    ivMarryShieldView.setOnClickListener(null);
    ivMarryShieldView = null;
    ivMarryLoveView.setOnClickListener(null);
    ivMarryLoveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    tvTalkView.setOnClickListener(null);
    tvTalkView = null;
  }
}
