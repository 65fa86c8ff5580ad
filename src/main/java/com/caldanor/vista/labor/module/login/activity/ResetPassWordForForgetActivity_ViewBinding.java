/*
 * Binds the reset-password screen's views into the activity's fields and sends clicks on the
 * button and the back icon to its onViewClicked method, while unbind reverses every assignment. It
 * must be constructed after the activity's layout is set, because each required lookup throws if
 * its id is missing or has the wrong view type.
 */
package com.caldanor.vista.labor.module.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class ResetPassWordForForgetActivity_ViewBinding implements Unbinder {
    private ResetPassWordForForgetActivity target;

    private View tvBtnView;
    private View backView;

    /**
     * Uses the window's decor view as the root, so the lookups search the whole activity layout.
     */
    public ResetPassWordForForgetActivity_ViewBinding(ResetPassWordForForgetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResetPassWordForForgetActivity_ViewBinding(final ResetPassWordForForgetActivity target, View source) {
        this.target = target;

        View view;
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        // The button is also kept in tvBtnView, so unbind can detach its listener after the
        // activity field has been nulled.
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onViewClicked'");
        target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
        tvBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_get_check_code = Utils.findRequiredViewAsType(source, R.id.tv_get_check_code, "field 'tv_get_check_code'", TextView.class);
        target.ed_input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'ed_input'", EditText.class);
        target.ed_input_2 = Utils.findRequiredViewAsType(source, R.id.ed_input_2, "field 'ed_input_2'", EditText.class);
        target.tv_pwd_tips = Utils.findRequiredViewAsType(source, R.id.tv_pwd_tips, "field 'tv_pwd_tips'", TextView.class);
        // The back icon has no field on the activity, so backView is the only reference unbind can
        // use to remove its listener.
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
        ResetPassWordForForgetActivity target = this.target;
        // A second unbind call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_btn = null;
        target.tv_get_check_code = null;
        target.ed_input = null;
        target.ed_input_2 = null;
        target.tv_pwd_tips = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture the activity.
        tvBtnView.setOnClickListener(null);
        tvBtnView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
