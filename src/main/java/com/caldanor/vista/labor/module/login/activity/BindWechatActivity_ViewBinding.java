/*
 * Connects a BindWechatActivity to its layout. It looks up the bind button, the phone and captcha
 * inputs, the get-code button and the close icon, then stores each in the activity's fields.
 * Clicks on the three clickable views go to onViewClicked through debounced listeners. unbind
 * clears those fields and listeners and may run only once.
 */
package com.caldanor.vista.labor.module.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class BindWechatActivity_ViewBinding implements Unbinder {
  private BindWechatActivity target;

  /**
   * Each clickable view is kept here only so that unbind can remove its click listener.
   */
  private View view7f080719;

  private View view7f080732;

  private View view7f080232;

  /**
   * Uses the window's decor view as the root in which every view is searched for.
   */
  public BindWechatActivity_ViewBinding(BindWechatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindWechatActivity_ViewBinding(final BindWechatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the given description is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.tv_do_bind, "field 'tv_do_bind' and method 'onViewClicked'");
    target.tv_do_bind = Utils.castView(view, R.id.tv_do_bind, "field 'tv_do_bind'", TextView.class);
    view7f080719 = view;
    // A debounced listener stops a burst of quick taps from reaching onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ed_login_phone = Utils.findRequiredViewAsType(source, R.id.ed_login_phone, "field 'ed_login_phone'", EditText.class);
    target.ed_login_captcha = Utils.findRequiredViewAsType(source, R.id.ed_login_captcha, "field 'ed_login_captcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_check_code, "field 'tv_get_check_code' and method 'onViewClicked'");
    target.tv_get_check_code = Utils.castView(view, R.id.tv_get_check_code, "field 'tv_get_check_code'", TextView.class);
    view7f080732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon is looked up only to get a click listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f080232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindWechatActivity target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_do_bind = null;
    target.ed_login_phone = null;
    target.ed_login_captcha = null;
    target.tv_get_check_code = null;

    // Removing the listeners drops their references to the activity once it is unbound.
    view7f080719.setOnClickListener(null);
    view7f080719 = null;
    view7f080732.setOnClickListener(null);
    view7f080732 = null;
    view7f080232.setOnClickListener(null);
    view7f080232 = null;
  }
}
