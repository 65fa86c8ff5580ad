/*
 * Connects AccountAndSecurityActivity's annotated fields to views in its layout and routes clicks
 * on five views to onViewClicked. The constructor looks up each id under a root view, casts it to
 * the field's type and wraps each click in a DebouncingOnClickListener; ButterKnife's
 * findRequiredView throws when an id is absent, so a layout missing any of these ids fails at
 * binding time. The clicked views are also kept in fields so unbind can remove their listeners and
 * clear the activity's references.
 */
package com.caldanor.vista.labor.module.user.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AccountAndSecurityActivity_ViewBinding implements Unbinder {
  private AccountAndSecurityActivity target;

  private View view7f090105;

  private View view7f0908cb;

  private View view7f0908ca;

  private View view7f0909e2;

  private View view7f090905;

  /**
   * Uses the window's decor view as root, so every id is searched across the whole activity
   * window.
   */
  public AccountAndSecurityActivity_ViewBinding(AccountAndSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountAndSecurityActivity_ViewBinding(final AccountAndSecurityActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // tv_unbind_or_bind is both a field and a click target, so it is found once, cast for the
    // field, and the same View is kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_unbind_or_bind, "field 'tvUnbindOrBind' and method 'onViewClicked'");
    target.tvUnbindOrBind = Utils.castView(view, R.id.tv_unbind_or_bind, "field 'tvUnbindOrBind'", TextView.class);
    view7f090905 = view;
    // The debouncing listener ignores further clicks on any bound view until the main thread
    // re-enables clicking after the current one, so a quick double tap starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_password, "field 'rl_change_password' and method 'onViewClicked'");
    target.rl_change_password = Utils.castView(view, R.id.rl_change_password, "field 'rl_change_password'", RelativeLayout.class);
    view7f0908cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_phone, "field 'rl_change_phone' and method 'onViewClicked'");
    target.rl_change_phone = Utils.castView(view, R.id.rl_change_phone, "field 'rl_change_phone'", RelativeLayout.class);
    view7f0908ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_go_delete, "field 'rl_go_delete' and method 'onViewClicked'");
    target.rl_go_delete = Utils.castView(view, R.id.rl_go_delete, "field 'rl_go_delete'", RelativeLayout.class);
    view7f0909e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.rlPhoneNum = Utils.findRequiredViewAsType(source, R.id.rl_phone_num, "field 'rlPhoneNum'", RelativeLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // iv_back has no field on the activity; it is looked up only to attach the click handler and
    // keep it for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountAndSecurityActivity target = this.target;
    // A second call throws, because target is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNickname = null;
    target.tvUnbindOrBind = null;
    target.rl_change_password = null;
    target.rl_change_phone = null;
    target.rl_go_delete = null;
    target.tvPhoneNum = null;
    target.rlPhoneNum = null;
    target.smartRefresh = null;

    // Listeners are removed so these views no longer forward clicks to the activity after
    // unbinding.
    view7f090905.setOnClickListener(null);
    view7f090905 = null;
    view7f0908cb.setOnClickListener(null);
    view7f0908cb = null;
    view7f0908ca.setOnClickListener(null);
    view7f0908ca = null;
    view7f0909e2.setOnClickListener(null);
    view7f0909e2 = null;
    view7f090105.setOnClickListener(null);
    view7f090105 = null;
  }
}
