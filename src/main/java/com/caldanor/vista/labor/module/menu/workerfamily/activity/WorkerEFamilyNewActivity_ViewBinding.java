/*
 * Connects WorkerEFamilyNewActivity to its layout. The constructor looks up every required view by
 * id and writes it into the activity's fields. Six clickable views also get a listener that
 * forwards to the activity, and this object keeps a reference to each of them. unbind later uses
 * those references to detach the listeners, then nulls the activity's fields, and it may run only
 * once.
 */
package com.caldanor.vista.labor.module.menu.workerfamily.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Binds the views of WorkerEFamilyNewActivity and routes its clicks to onViewClicked; unbind() releases them.
 */
public class WorkerEFamilyNewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here means the bindings were
   * already released.
   */
  private WorkerEFamilyNewActivity target;

  /**
   * ivBackView and the five similar fields below exist only so unbind can remove the listener from
   * the same view instance it was set on.
   */
  private View ivBackView;

  private View ivAddTipsView;

  private View tvOrganView;

  private View ivGoodView;

  private View ivGongZiView;

  private View llMailBoxView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs or the lookups find nothing.
   */
  public WorkerEFamilyNewActivity_ViewBinding(WorkerEFamilyNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when an id is absent from source, so every id used here must exist in
   * the layout. The description string only names the field or method in that error message.
   */
  public WorkerEFamilyNewActivity_ViewBinding(final WorkerEFamilyNewActivity target, View source) {
    this.target = target;

    View view;
    // ivBack is both a field and a click target, so the view is found once, cast to ImageView for
    // the field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier click is still
    // being debounced, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views that take no clicks are found and type-checked in a single call and are held only by
    // the activity.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menuRecyclerView, "field 'menuRecyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.tvChairmanName = Utils.findRequiredViewAsType(source, R.id.tv_chairman_name, "field 'tvChairmanName'", TextView.class);
    target.tvViceChairmanName = Utils.findRequiredViewAsType(source, R.id.tv_vice_chairman_name, "field 'tvViceChairmanName'", TextView.class);
    target.tvCommitteeMemberName = Utils.findRequiredViewAsType(source, R.id.tv_committee_member_name, "field 'tvCommitteeMemberName'", TextView.class);
    target.tvGroupCount = Utils.findRequiredViewAsType(source, R.id.tv_group_count, "field 'tvGroupCount'", TextView.class);
    target.tvJoinProgress = Utils.findRequiredViewAsType(source, R.id.tv_join_progress, "field 'tvJoinProgress'", TextView.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
    target.tvOrganName = Utils.findRequiredViewAsType(source, R.id.tv_organ_name, "field 'tvOrganName'", TextView.class);
    // Same pattern as ivBack. Every clickable view shares onViewClicked, which has to tell the
    // views apart by their ids.
    view = Utils.findRequiredView(source, R.id.iv_add_tips, "field 'ivAddTips' and method 'onViewClicked'");
    target.ivAddTips = Utils.castView(view, R.id.iv_add_tips, "field 'ivAddTips'", ImageView.class);
    ivAddTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    // tv_organ, ivGood, ivGongZi and ll_mail_box have no activity field. Their only bindings are
    // the listener and the reference kept here.
    view = Utils.findRequiredView(source, R.id.tv_organ, "method 'onViewClicked'");
    tvOrganView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGood, "method 'onViewClicked'");
    ivGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGongZi, "method 'onViewClicked'");
    ivGongZiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mail_box, "method 'onViewClicked'");
    llMailBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before the field is cleared so the activity's fields can still
    // be nulled. A second call finds null and throws IllegalStateException.
    WorkerEFamilyNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views it no longer shows. Any access
    // through them after unbind gets null.
    target.ivBack = null;
    target.tabLayout = null;
    target.tvTitle = null;
    target.viewPager = null;
    target.menuRecyclerView = null;
    target.smartRefresh = null;
    target.classicsFooter = null;
    target.tvTopTitle = null;
    target.appbarLayout = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.tvChairmanName = null;
    target.tvViceChairmanName = null;
    target.tvCommitteeMemberName = null;
    target.tvGroupCount = null;
    target.tvJoinProgress = null;
    target.tvMemberCount = null;
    target.tvOrganName = null;
    target.ivAddTips = null;
    target.tvNotice = null;

    // Each listener captured the activity as target, so removing the listeners cuts the path from
    // the views back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivAddTipsView.setOnClickListener(null);
    ivAddTipsView = null;
    tvOrganView.setOnClickListener(null);
    tvOrganView = null;
    ivGoodView.setOnClickListener(null);
    ivGoodView = null;
    ivGongZiView.setOnClickListener(null);
    ivGongZiView = null;
    llMailBoxView.setOnClickListener(null);
    llMailBoxView = null;
  }
}
