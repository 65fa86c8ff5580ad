/*
 * Connects SportMainV2Activity to its layout. The constructor finds each required view under a
 * root view, casts it, and stores it in the activity's fields. It also gives five views a
 * debouncing click listener, and every one of them calls the same target.onViewClicked, which must
 * branch on the view. unbind() reverses all of this once, nulling the activity fields and removing
 * the listeners. It must be called exactly once after construction, and a second call throws.
 * Clicks route only through listeners set here, so a view not listed gets no onViewClicked call.
 */
package com.caldanor.vista.labor.module.runningmap.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.flyco.tablayout.SlidingTabLayout;

public class SportMainV2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and that null is how a repeated unbind is detected.
   */
  private SportMainV2Activity target;

  /**
   * These view references exist only so unbind can detach click listeners. The three record rows
   * have no activity field, so these are their only references.
   */
  private View ivBackView;

  private View ivMyJoinView;

  private View rlRecordRunView;

  private View rlRecordSitUpView;

  private View rlRecordJumpView;

  @UiThread
  public SportMainV2Activity_ViewBinding(SportMainV2Activity target) {
    // With no explicit root, the activity window's decor view is searched, so the activity's
    // content must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportMainV2Activity_ViewBinding(final SportMainV2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description if the id is absent, rather
    // than leaving ivBack null; the same text appears in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing base class drops rapid repeat clicks. It hands each accepted click to the
    // shared onViewClicked along with the clicked view, so the id decides the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMyJoin, "field 'ivMyJoin' and method 'onViewClicked'");
    target.ivMyJoin = Utils.castView(view, R.id.ivMyJoin, "field 'ivMyJoin'", ImageView.class);
    ivMyJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvSportRun = Utils.findRequiredViewAsType(source, R.id.tvSportRun, "field 'tvSportRun'", TextView.class);
    target.tvSportSkip = Utils.findRequiredViewAsType(source, R.id.tvSportSkip, "field 'tvSportSkip'", TextView.class);
    target.tvSportYang = Utils.findRequiredViewAsType(source, R.id.tvSportYang, "field 'tvSportYang'", TextView.class);
    target.llTodayData = Utils.findRequiredViewAsType(source, R.id.llTodayData, "field 'llTodayData'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpGame = Utils.findRequiredViewAsType(source, R.id.vpGame, "field 'vpGame'", ViewPager.class);
    // Only a click handler is bound here, with no field, so the description mentions just the
    // method.
    view = Utils.findRequiredView(source, R.id.rlRecordRun, "method 'onViewClicked'");
    rlRecordRunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRecordSitUp, "method 'onViewClicked'");
    rlRecordSitUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRecordJump, "method 'onViewClicked'");
    rlRecordJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SportMainV2Activity target = this.target;
    // Capturing target locally and nulling the field first lets the activity fields still be
    // cleared below while marking the binding as finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTopTitle = null;
    target.ivMyJoin = null;
    target.rlTitle = null;
    target.tvSportRun = null;
    target.tvSportSkip = null;
    target.tvSportYang = null;
    target.llTodayData = null;
    target.nestedScrollView = null;
    target.tabLayout = null;
    target.vpGame = null;

    // Removing listeners drops the anonymous classes' hold on the activity through the final
    // target they captured.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMyJoinView.setOnClickListener(null);
    ivMyJoinView = null;
    rlRecordRunView.setOnClickListener(null);
    rlRecordRunView = null;
    rlRecordSitUpView.setOnClickListener(null);
    rlRecordSitUpView = null;
    rlRecordJumpView.setOnClickListener(null);
    rlRecordJumpView = null;
  }
}
