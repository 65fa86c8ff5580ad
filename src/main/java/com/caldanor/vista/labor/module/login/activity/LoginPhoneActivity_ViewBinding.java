/*
 * Attaches the phone-login screen's title, button, code-request text and two inputs to fields of a
 * LoginPhoneActivity. Clicks on the button, the code-request text and the back view go to its
 * onViewClicked. unbind nulls the five fields, removes the three listeners, and can run only once.
 */
package com.caldanor.vista.labor.module.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
    private LoginPhoneActivity target;

    private View tvBtnView;
    private View tvGetCheckCodeView;
    private View backView;

    public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        // The view is stored as tv_btn and given a listener. It is also kept in tvBtnView so that
        // listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onViewClicked'");
        target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
       tvBtnView  =  view;
       view.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View p0) {
               target.onViewClicked(p0);
           }
       });
        view = Utils.findRequiredView(source, R.id.tv_get_check_code, "field 'tv_get_check_code' and method 'onViewClicked'");
        target.tv_get_check_code = Utils.castView(view, R.id.tv_get_check_code, "field 'tv_get_check_code'", TextView.class);
        tvGetCheckCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ed_input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'ed_input'", EditText.class);
        target.ed_input_2 = Utils.findRequiredViewAsType(source, R.id.ed_input_2, "field 'ed_input_2'", EditText.class);
        // The back view is looked up only for its click and is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginPhoneActivity target = this.target;
        // Throws on a repeated call instead of clearing the same views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_btn = null;
        target.tv_get_check_code = null;
        target.ed_input = null;
        target.ed_input_2 = null;

        // The listeners hold target, so removing them keeps the views from referencing the
        // activity after unbind.
        tvBtnView.setOnClickListener(null);
        tvBtnView = null;
        tvGetCheckCodeView.setOnClickListener(null);
        tvGetCheckCodeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
