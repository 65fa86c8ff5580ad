/*
 * Assigns the five sign-in views to SignInActivity's snake_case fields, whose names and types must
 * match the ones used here. Both click targets are also kept in this class, so unbind can still
 * detach their listeners after the activity's fields are nulled. unbind may run only once.
 */
package com.caldanor.vista.labor.module.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

/**
 * Binds the views of SignInActivity and routes the back and sign-in clicks to onViewClicked.
 */
public class SignInActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null afterwards marks the bindings as cleared.
     */
    private SignInActivity target;

    private View ivBackView;

    private View tvSignInView;

    public SignInActivity_ViewBinding(SignInActivity target) {
        // Uses the window's decor view as the lookup root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SignInActivity_ViewBinding(final SignInActivity target, View source) {
        this.target = target;

        View view;
        // iv_back is bound both as a field and as a click target, so SignInActivity must declare
        // an ImageView field named iv_back or the binding fails.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_sign_day = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tv_sign_day'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'tv_sign_in' and method 'onViewClicked'");
        target.tv_sign_in = Utils.castView(view, R.id.tv_sign_in, "field 'tv_sign_in'", TextView.class);
        tvSignInView = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap on sign-in
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SignInActivity target = this.target;
        // Throws on a repeat call, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.tv_sign_day = null;
        target.tv_sign_in = null;
        target.recyclerView = null;

        // Both listeners capture target and are removed so their views no longer keep the activity
        // reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSignInView.setOnClickListener(null);
        tvSignInView = null;
    }
}
