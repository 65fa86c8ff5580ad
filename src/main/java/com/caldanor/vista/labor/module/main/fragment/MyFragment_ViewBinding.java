/*
 * Wires MyFragment's views from an inflated layout: the constructor looks up each id, assigns
 * typed fields on the fragment and attaches debounced click listeners that all call onViewClicked.
 * unbind() reverses this, nulling the fragment's fields and removing every listener. The
 * constructor must run once after inflation and unbind() at most once after it.
 */
package com.caldanor.vista.labor.module.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.core.view.ShadowViewCard;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); its being null is how a second unbind() is
   * detected.
   */
  private MyFragment target;

  /**
   * Kept only to detach the click listener in unbind(); the fragment field holds the typed
   * reference.
   */
  private View ivHeaderView;

  private View rlHeaderView;

  private View llCardView;

  private View rLOptionView;

  private View rLContactUsView;

  private View tvLoginView;

  private View llScoreShopView;

  private View tvDetailsView;

  private View llUsernameView;

  private View ivSignView;

  /**
   * Every lookup is required, so one missing id in the layout makes the whole binding fail during
   * construction.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error message if the id is missing, naming both the
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'iv_header' and method 'onViewClicked'");
    // Casts the view found above to CircleImageView so the same view backs both the field and the
    // click listener.
    target.iv_header = Utils.castView(view, R.id.iv_header, "field 'iv_header'", CircleImageView.class);
    ivHeaderView = view;
    // Butter Knife's DebouncingOnClickListener drops a second click that arrives before the first
    // has been handled, so quick double taps produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share this one handler, so onViewClicked must tell them apart by the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_details, "field 'tvDetails' and method 'onViewClicked'");
    target.tvDetails = Utils.castView(view, R.id.tv_details, "field 'tvDetails'", TextView.class);
    tvDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views: typed lookups with no click listener, so they need no stored View for
    // unbind().
    target.tvEditProgress = Utils.findRequiredViewAsType(source, R.id.tv_edit_progress, "field 'tvEditProgress'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClicked'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_username, "field 'll_username' and method 'onViewClicked'");
    target.ll_username = Utils.castView(view, R.id.ll_username, "field 'll_username'", LinearLayout.class);
    llUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIsAdmin = Utils.findRequiredViewAsType(source, R.id.tv_is_admin, "field 'tvIsAdmin'", TextView.class);
    target.ivSettingRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_setting_red_point, "field 'ivSettingRedPoint'", ImageView.class);
    target.recyclerViewMenu1 = Utils.findRequiredViewAsType(source, R.id.recyclerView_menu_1, "field 'recyclerViewMenu1'", RecyclerView.class);
    target.recyclerViewMenu2 = Utils.findRequiredViewAsType(source, R.id.recyclerView_menu_2, "field 'recyclerViewMenu2'", RecyclerView.class);
    target.ll_menu_1 = Utils.findRequiredViewAsType(source, R.id.ll_menu_1, "field 'll_menu_1'", ShadowViewCard.class);
    target.ll_menu_2 = Utils.findRequiredViewAsType(source, R.id.ll_menu_2, "field 'll_menu_2'", ShadowViewCard.class);
    target.ll_menu_assets = Utils.findRequiredViewAsType(source, R.id.ll_menu_assets, "field 'll_menu_assets'", ShadowViewCard.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_card, "field 'llCard' and method 'onViewClicked'");
    target.llCard = Utils.castView(view, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    llCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tv_card_count = Utils.findRequiredViewAsType(source, R.id.tv_card_count, "field 'tv_card_count'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_authentication_state = Utils.findRequiredViewAsType(source, R.id.tv_authentication_state, "field 'tv_authentication_state'", TextView.class);
    // Click-only bindings: the fragment gets no field for these ids, and only the stored View
    // allows the listener to be removed later.
    view = Utils.findRequiredView(source, R.id.rl_header, "method 'onViewClicked'");
    rlHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rL_option, "method 'onViewClicked'");
    rLOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rL_contact_us, "method 'onViewClicked'");
    rLContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_score_shop, "method 'onViewClicked'");
    llScoreShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sign, "method 'onViewClicked'");
    ivSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Calling unbind() a second time throws rather than being ignored.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a later call hits the check above even if this one stops
    // partway.
    this.target = null;

    // Drops the fragment's view references so the destroyed view hierarchy isn't kept alive by the
    // fragment.
    target.iv_header = null;
    target.tvDetails = null;
    target.tvEditProgress = null;
    target.tv_username = null;
    target.tv_login = null;
    target.ll_username = null;
    target.tvIsAdmin = null;
    target.ivSettingRedPoint = null;
    target.recyclerViewMenu1 = null;
    target.recyclerViewMenu2 = null;
    target.ll_menu_1 = null;
    target.ll_menu_2 = null;
    target.ll_menu_assets = null;
    target.smartRefresh = null;
    target.tvCard = null;
    target.llCard = null;
    target.ivCard = null;
    target.viewLine = null;
    target.tv_card_count = null;
    target.tv_score = null;
    target.tv_authentication_state = null;

    // Each listener holds the fragment, so it is detached from the view before the stored
    // reference is dropped.
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    rlHeaderView.setOnClickListener(null);
    rlHeaderView = null;
    llCardView.setOnClickListener(null);
    llCardView = null;
    rLOptionView.setOnClickListener(null);
    rLOptionView = null;
    rLContactUsView.setOnClickListener(null);
    rLContactUsView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    llScoreShopView.setOnClickListener(null);
    llScoreShopView = null;
    tvDetailsView.setOnClickListener(null);
    tvDetailsView = null;
    llUsernameView.setOnClickListener(null);
    llUsernameView = null;
    ivSignView.setOnClickListener(null);
    ivSignView = null;
  }
}
