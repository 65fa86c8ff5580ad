/*
 * Attaches the registration screen's inputs, agreement checkbox, buttons and picture-code views to
 * fields of a RegisterActivity, and forwards clicks on seven views to its single onViewClicked.
 * Four of those clickable views (privacy, back, agreement and area) are only listened to and never
 * stored on the activity. Each clickable view is also held in a private field so unbind can remove
 * its listener. unbind nulls the activity's nine fields and may run only once.
 */
package com.caldanor.vista.labor.module.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * One entry per view given a listener. Each is non-null when unbind runs, because construction
     * either binds all of them or throws.
     */
    private View tvDoRegView;
    private View tvGetRegCodeView;
    private View ivShowPicCodeView;
    private View tvPravicyView;
    private View backView;
    private View tvAgreementView;
    private View rlAreaCheckView;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the search root, which requires the content view to be
        // set before this is built.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.ed_reg_username = Utils.findRequiredViewAsType(source, R.id.ed_reg_username, "field 'ed_reg_username'", EditText.class);
        target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'ed_code'", EditText.class);
        // Each required lookup throws with the quoted description if the id is absent or the view
        // is not of the given class, so a layout change shows up here at construction.
        target.checkbox_agree = Utils.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'checkbox_agree'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_do_reg, "field 'tv_do_reg' and method 'onViewClicked'");
        target.tv_do_reg = Utils.castView(view, R.id.tv_do_reg, "field 'tv_do_reg'", TextView.class);
        tvDoRegView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_reg_code, "field 'tv_get_reg_code' and method 'onViewClicked'");
        target.tv_get_reg_code = Utils.castView(view, R.id.tv_get_reg_code, "field 'tv_get_reg_code'", TextView.class);
        tvGetRegCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_area_check = Utils.findRequiredViewAsType(source, R.id.tv_area_check, "field 'tv_area_check'", TextView.class);
        target.ed_pic_code = Utils.findRequiredViewAsType(source, R.id.ed_pic_code, "field 'ed_pic_code'", EditText.class);
        // iv_show_pic_code is both stored on the activity and clickable, so taps on the
        // picture-code image reach onViewClicked like the buttons do.
        view = Utils.findRequiredView(source, R.id.iv_show_pic_code, "field 'iv_show_pic_code' and method 'onViewClicked'");
        target.iv_show_pic_code = Utils.castView(view, R.id.iv_show_pic_code, "field 'iv_show_pic_code'", ImageView.class);
        ivShowPicCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl_pic_code = Utils.findRequiredViewAsType(source, R.id.rl_pic_code, "field 'rl_pic_code'", RelativeLayout.class);
        // From here on the views are needed only for clicks: the description names just the
        // method, and no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.tv_pravicy, "method 'onViewClicked'");
        tvPravicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
        tvAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_area_check, "method 'onViewClicked'");
        rlAreaCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, activity code that touches any of the nine fields must handle null.
        target.ed_reg_username = null;
        target.ed_code = null;
        target.checkbox_agree = null;
        target.tv_do_reg = null;
        target.tv_get_reg_code = null;
        target.tv_area_check = null;
        target.ed_pic_code = null;
        target.iv_show_pic_code = null;
        target.rl_pic_code = null;

        // Removing each listener drops the reference to target that it captured.
        tvDoRegView.setOnClickListener(null);
        tvDoRegView = null;
        tvGetRegCodeView.setOnClickListener(null);
        tvGetRegCodeView = null;
        ivShowPicCodeView.setOnClickListener(null);
        ivShowPicCodeView = null;
        tvPravicyView.setOnClickListener(null);
        tvPravicyView = null;
        backView.setOnClickListener(null);
        backView = null;
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
        rlAreaCheckView.setOnClickListener(null);
        rlAreaCheckView = null;
    }
}
