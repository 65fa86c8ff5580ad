/*
 * Connects UserBindPhoneActivity's annotated fields and its onViewClicked handler to the views in
 * a layout. The constructor looks up each view, assigns the typed ones to the activity's fields,
 * and wires all three clickable views to onViewClicked. unbind reverses this and clears the
 * references.
 */
package com.caldanor.vista.labor.module.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class UserBindPhoneActivity_ViewBinding implements Unbinder {
  private UserBindPhoneActivity target;

  /**
   * view7f080733, view7f080719 and view7f080225 keep the tv_get_reg_code, tv_do_bind and iv_back
   * views, so unbind can remove their listeners.
   */
  private View view7f080733;

  private View view7f080719;

  private View view7f080225;

  public UserBindPhoneActivity_ViewBinding(UserBindPhoneActivity target) {
    // With only an activity given, the window's decor view is used as the root to search for the
    // views.
    this(target, target.getWindow().getDecorView());
  }

  public UserBindPhoneActivity_ViewBinding(final UserBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.ed_reg_username = Utils.findRequiredViewAsType(source, R.id.ed_reg_username, "field 'ed_reg_username'", EditText.class);
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'ed_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_reg_code, "field 'tv_get_reg_code' and method 'onViewClicked'");
    target.tv_get_reg_code = Utils.castView(view, R.id.tv_get_reg_code, "field 'tv_get_reg_code'", TextView.class);
    view7f080733 = view;
    // DebouncingOnClickListener passes clicks on to doClick, which forwards the clicked view so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_do_bind, "field 'tv_do_bind' and method 'onViewClicked'");
    target.tv_do_bind = Utils.castView(view, R.id.tv_do_bind, "field 'tv_do_bind'", TextView.class);
    view7f080719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back gets a click listener but no field, since the activity only needs it through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f080225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserBindPhoneActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_reg_username = null;
    target.ed_code = null;
    target.tv_get_reg_code = null;
    target.tv_do_bind = null;

    view7f080733.setOnClickListener(null);
    view7f080733 = null;
    view7f080719.setOnClickListener(null);
    view7f080719 = null;
    view7f080225.setOnClickListener(null);
    view7f080225 = null;
  }
}
