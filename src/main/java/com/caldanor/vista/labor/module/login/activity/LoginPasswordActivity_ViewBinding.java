/*
 * Attaches the password-login screen's views to fields of a LoginPasswordActivity and routes
 * clicks on five views to its single onViewClicked method, then reverses both in unbind.
 * Construction looks up each view by id under a root view. Any missing required id fails at once
 * with an exception that carries the quoted description string. Each clickable view is also kept
 * in a private field here so unbind can detach its listener later. unbind may be called at most
 * once, after which the activity's bound fields are null.
 */
package com.caldanor.vista.labor.module.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class LoginPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used as the marker that bindings are gone; a second unbind sees null
     * and throws.
     */
    private LoginPasswordActivity target;

    /**
     * Kept only so unbind can remove their listeners; the back view has no activity field, so this
     * is the only reference to it.
     */
    private View doLoginView;
    private View clearUsernameView;
    private View clearPasswordView;
    private View forgetPasswordView;
    private View backView;

    public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target) {
        // The window's decor view is the root of the whole window, so this form works only once
        // the activity's content view is set; before that, every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public LoginPasswordActivity_ViewBinding(final LoginPasswordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_do_login, "field 'tv_do_login' and method 'onViewClicked'");
        target.tv_do_login = Utils.castView(view, R.id.tv_do_login, "field 'tv_do_login'", TextView.class);
        doLoginView = view;
        // All five listeners call the same onViewClicked, so the activity must tell the views
        // apart by p0's id; the debouncing base filters quick repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ed_login_username = Utils.findRequiredViewAsType(source, R.id.ed_login_username, "field 'ed_login_username'", EditText.class);
        target.ed_login_password = Utils.findRequiredViewAsType(source, R.id.ed_login_password, "field 'ed_login_password'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_login_username_clean, "field 'iv_login_username_clean' and method 'onViewClicked'");
        target.iv_login_username_clean = Utils.castView(view, R.id.iv_login_username_clean, "field 'iv_login_username_clean'", ImageView.class);
        clearUsernameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_password_clean, "field 'iv_login_password_clean' and method 'onViewClicked'");
        target.iv_login_password_clean = Utils.castView(view, R.id.iv_login_password_clean, "field 'iv_login_password_clean'", ImageView.class);
        clearPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password' and method 'onViewClicked'");
        target.tv_forget_password = Utils.castView(view, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ed_pic_code = Utils.findRequiredViewAsType(source, R.id.ed_pic_code, "field 'ed_pic_code'", EditText.class);
        target.iv_show_pic_code = Utils.findRequiredViewAsType(source, R.id.iv_show_pic_code, "field 'iv_show_pic_code'", ImageView.class);
        target.rl_pic_code = Utils.findRequiredViewAsType(source, R.id.rl_pic_code, "field 'rl_pic_code'", RelativeLayout.class);
        // iv_back is bound only for its click; no activity field receives it.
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
        LoginPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released with the layout; activity code that reads
        // them after unbind gets null.
        target.tv_do_login = null;
        target.ed_login_username = null;
        target.ed_login_password = null;
        target.iv_login_username_clean = null;
        target.iv_login_password_clean = null;
        target.tv_forget_password = null;
        target.ed_pic_code = null;
        target.iv_show_pic_code = null;
        target.rl_pic_code = null;

        // Each anonymous listener captures target, so detaching them stops the views from keeping
        // the activity reachable.
        doLoginView.setOnClickListener(null);
        doLoginView = null;
        clearUsernameView.setOnClickListener(null);
        clearUsernameView = null;
        clearPasswordView.setOnClickListener(null);
        clearPasswordView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
