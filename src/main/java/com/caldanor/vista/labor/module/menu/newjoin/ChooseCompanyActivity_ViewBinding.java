/*
 * Connects the activity's bound fields and click handler to views in its layout. The constructor
 * looks up each required view, stores it, and attaches a debouncing listener that forwards the
 * click to onViewClicked. unbind reverses this exactly once by nulling the fields and detaching
 * the listeners.
 */
package com.caldanor.vista.labor.module.menu.newjoin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class ChooseCompanyActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. A null value marks bindings that have already been cleared.
     */
    private ChooseCompanyActivity target;

    /**
     * These three view references are kept only so unbind can detach their listeners. The cancel
     * and finish views have no field in the activity.
     */
    private View view7f080231;
    private View view7f0806e3;
    private View view7f08072e;

    public ChooseCompanyActivity_ViewBinding(ChooseCompanyActivity target) {
        // With no explicit root, views are looked up from the window's decor view, so this
        // constructor needs the content to be set first.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseCompanyActivity_ViewBinding(final ChooseCompanyActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ed_input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'ed_input'", EditText.class);
        // iv_clean is both a field and a click target, so it is found as a plain View for the
        // listener and then cast for the field.
        view = Utils.findRequiredView(source, R.id.iv_clean, "field 'iv_clean' and method 'onViewClicked'");
        target.iv_clean = Utils.castView(view, R.id.iv_clean, "field 'iv_clean'", ImageView.class);
        view7f080231 = view;
        // The debouncing listener drops a second click that arrives in quick succession, so a fast
        // double tap on finish posts the event only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view7f0806e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
        view7f08072e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseCompanyActivity target = this.target;
        // Calling unbind a second time fails here instead of dereferencing views that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.ed_input = null;
        target.iv_clean = null;

        // Removing the listeners drops the anonymous classes' references to the activity, which
        // lets the finished activity be collected.
        view7f080231.setOnClickListener(null);
        view7f080231 = null;
        view7f0806e3.setOnClickListener(null);
        view7f0806e3 = null;
        view7f08072e.setOnClickListener(null);
        view7f08072e = null;
    }
}
