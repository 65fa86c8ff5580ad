package com.caldanor.vista.labor.module.newjob.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.NoScrollViewPager;

/**
 * Connects MajorJobActivity's bound fields and its onViewClicked handler to the views in its
 * layout. The constructor looks up each id in the source view (the window's decor view by default)
 * and assigns the fields. It attaches a DebouncingOnClickListener to each of the five clickable
 * views, and each listener forwards to target.onViewClicked. unbind clears the fields and detaches
 * the listeners, and a second call throws IllegalStateException.
 */
public class MajorJobActivity_ViewBinding implements Unbinder {
    private MajorJobActivity target;

    /**
     * The clickable views are held here so unbind can detach their listeners. iv_back has no field
     * on the activity, so this is its only reference.
     */
    private View view7f080605;
    private View view7f080633;
    private View view7f0805c0;
    private View view7f0805c3;
    private View view7f080225;

    public MajorJobActivity_ViewBinding(MajorJobActivity target) {
        // Uses the window's decor view as the search root, so every id must exist in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public MajorJobActivity_ViewBinding(final MajorJobActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not a TextView, so a layout change fails fast
        // at bind time.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvFind, "field 'tvFind' and method 'onViewClicked'");
        target.tvFind = Utils.castView(view, R.id.tvFind, "field 'tvFind'", TextView.class);
        view7f080605 = view;
        // The debouncing listener is one filter against repeat taps, and onViewClicked also
        // applies its own FastUtils check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNa, "field 'tvNa' and method 'onViewClicked'");
        target.tvNa = Utils.castView(view, R.id.tvNa, "field 'tvNa'", TextView.class);
        view7f080633 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvChooseCity, "field 'tvChooseCity' and method 'onViewClicked'");
        target.tvChooseCity = Utils.castView(view, R.id.tvChooseCity, "field 'tvChooseCity'", TextView.class);
        view7f0805c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvChooseRule, "field 'tvChooseRule' and method 'onViewClicked'");
        target.tvChooseRule = Utils.castView(view, R.id.tvChooseRule, "field 'tvChooseRule'", TextView.class);
        view7f0805c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.noScrollViewPager = Utils.findRequiredViewAsType(source, R.id.noScrollViewPager, "field 'noScrollViewPager'", NoScrollViewPager.class);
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
        MajorJobActivity target = this.target;
        // The null target marks bindings already cleared, which makes unbind a one-time call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tvFind = null;
        target.tvNa = null;
        target.tvChooseCity = null;
        target.tvChooseRule = null;
        target.noScrollViewPager = null;

        // Detaching the listeners drops their references to the activity along with the field
        // references.
        view7f080605.setOnClickListener(null);
        view7f080605 = null;
        view7f080633.setOnClickListener(null);
        view7f080633 = null;
        view7f0805c0.setOnClickListener(null);
        view7f0805c0 = null;
        view7f0805c3.setOnClickListener(null);
        view7f0805c3 = null;
        view7f080225.setOnClickListener(null);
        view7f080225 = null;
    }
}
