/*
 * Connects the home page fragment to its inflated layout. It looks up some two dozen widgets by
 * id, type-checks them and assigns them to the fragment's fields, then attaches debounced click
 * listeners to six views, all forwarding to the fragment's onViewClicked. Three of those clickable
 * views, ll_title, rl_scan and rl_score, have no fragment field and are held only here. unbind
 * reverses both halves: it clears the fragment's fields, then detaches each listener through the
 * saved views. The constructor runs once per inflated view, and unbind may run only once after it.
 */
package com.caldanor.vista.labor.module.main.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.view.MyBanner;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to tell a first call from a repeat.
   */
  private MainFragment target;

  /**
   * The six fields from here on remember the views that were given click listeners, so unbind can
   * clear those listeners without looking the views up again.
   */
  private View llTitleView;

  private View rlScanView;

  private View rlScoreView;

  private View ivKefuView;

  private View ivKefuCloseView;

  private View viewToTopView;

  /**
   * Every lookup here is required: if the layout lacks an id or holds a different widget type,
   * construction throws, so any layout change must be matched in this list.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager_news = Utils.findRequiredViewAsType(source, R.id.viewPager_news, "field 'viewPager_news'", ViewPager.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", SlidingTabLayout.class);
    // For a clickable field the view is found once, then cast for the fragment field and saved for
    // unbind, so both uses refer to the same instance.
    view = Utils.findRequiredView(source, R.id.iv_kefu, "field 'ivKefu' and method 'onViewClicked'");
    target.ivKefu = Utils.castView(view, R.id.iv_kefu, "field 'ivKefu'", ImageView.class);
    ivKefuView = view;
    // Each listener is a separate instance, but all of them hand the clicked View to one handler,
    // which has to branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kefu_close, "field 'ivKefuClose' and method 'onViewClicked'");
    target.ivKefuClose = Utils.castView(view, R.id.iv_kefu_close, "field 'ivKefuClose'", ImageView.class);
    ivKefuCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the widgets are bound only for the fragment's own use. They get no listener, so
    // unbind just nulls them.
    target.rlQueryMessage = Utils.findRequiredViewAsType(source, R.id.rl_query_message, "field 'rlQueryMessage'", RelativeLayout.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.recyclerViewMenu = Utils.findRequiredViewAsType(source, R.id.recyclerView_menu, "field 'recyclerViewMenu'", RecyclerView.class);
    target.menu_place_holder = Utils.findRequiredViewAsType(source, R.id.menu_place_holder, "field 'menu_place_holder'", ImageView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.list_place_holder = Utils.findRequiredViewAsType(source, R.id.list_place_holder, "field 'list_place_holder'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MyBanner.class);
    target.banner_place_holder = Utils.findRequiredViewAsType(source, R.id.banner_place_holder, "field 'banner_place_holder'", ImageView.class);
    target.ivCityArrowDown = Utils.findRequiredViewAsType(source, R.id.iv_city_arrow_down, "field 'ivCityArrowDown'", ImageView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.rl_menu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'rl_menu'", RelativeLayout.class);
    target.rl_viewPager = Utils.findRequiredViewAsType(source, R.id.rl_viewPager, "field 'rl_viewPager'", RelativeLayout.class);
    target.tv_score_text = Utils.findRequiredViewAsType(source, R.id.tv_score_text, "field 'tv_score_text'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.main_page = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'main_page'", RelativeLayout.class);
    // The view is assigned without a cast, so the fragment field accepts a plain View.
    view = Utils.findRequiredView(source, R.id.view_to_top, "field 'viewToTop' and method 'onViewClicked'");
    target.viewToTop = view;
    viewToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_title, rl_scan and rl_score are bound for clicks only; the fragment holds no reference to
    // them.
    view = Utils.findRequiredView(source, R.id.ll_title, "method 'onViewClicked'");
    llTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scan, "method 'onViewClicked'");
    rlScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_score, "method 'onViewClicked'");
    rlScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-nulled
    // listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment outlive its view without holding on to it.
    target.viewPager_news = null;
    target.tab_layout = null;
    target.ivKefu = null;
    target.ivKefuClose = null;
    target.rlQueryMessage = null;
    target.tv_score = null;
    target.tv_title = null;
    target.smartRefresh = null;
    target.classicsFooter = null;
    target.recyclerViewMenu = null;
    target.menu_place_holder = null;
    target.rlBg = null;
    target.list_place_holder = null;
    target.banner = null;
    target.banner_place_holder = null;
    target.ivCityArrowDown = null;
    target.ivScan = null;
    target.tvScan = null;
    target.appbarLayout = null;
    target.toolbarLayout = null;
    target.coordinatorLayout = null;
    target.rl_menu = null;
    target.rl_viewPager = null;
    target.tv_score_text = null;
    target.toolbar = null;
    target.main_page = null;
    target.viewToTop = null;

    // Detaching the listeners removes each view's reference back to the fragment through the
    // anonymous listener classes.
    llTitleView.setOnClickListener(null);
    llTitleView = null;
    rlScanView.setOnClickListener(null);
    rlScanView = null;
    rlScoreView.setOnClickListener(null);
    rlScoreView = null;
    ivKefuView.setOnClickListener(null);
    ivKefuView = null;
    ivKefuCloseView.setOnClickListener(null);
    ivKefuCloseView = null;
    viewToTopView.setOnClickListener(null);
    viewToTopView = null;
  }
}
