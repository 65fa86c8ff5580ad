/*
 * Connects CultureMainActivity's annotated fields and its click method to the views of its layout.
 * The constructor looks up each required view by id in the source view, which defaults to the
 * window's decor view, and assigns eight fields. It attaches a DebouncingOnClickListener to five
 * clickable views, each of which calls onViewClicked, and keeps those views so that unbind can
 * detach their listeners. unbind nulls the activity's fields and listeners and works once; a
 * second call throws IllegalStateException.
 */
package com.caldanor.vista.labor.module.culture.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class CultureMainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; this null also marks that the bindings are already cleared.
     */
    private CultureMainActivity target;

    /**
     * These five views are kept only so unbind can remove their click listeners; llScan and
     * iv_back have no field in the activity.
     */
    private View viewTvActivity;
    private View viewTvDiscount;
    private View viewTvCommodity;
    private View viewLlScan;
    private View viewIvBack;

    public CultureMainActivity_ViewBinding(CultureMainActivity target) {
        // Uses the decor view, so any view in the activity's window can be found by id.
        this(target, target.getWindow().getDecorView());
    }

    public CultureMainActivity_ViewBinding(final CultureMainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_activity, "field 'tvActivity' and method 'onViewClicked'");
        target.tvActivity = Utils.castView(view, R.id.tv_activity, "field 'tvActivity'", TextView.class);
        viewTvActivity = view;
        // The debouncing listener ignores a quick repeat tap, so a double tap on scan does not
        // start CaptureActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewLineActivity = Utils.findRequiredView(source, R.id.view_line_activity, "field 'viewLineActivity'");
        view = Utils.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount' and method 'onViewClicked'");
        target.tvDiscount = Utils.castView(view, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        viewTvDiscount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewLineDiscount = Utils.findRequiredView(source, R.id.view_line_discount, "field 'viewLineDiscount'");
        view = Utils.findRequiredView(source, R.id.tv_commodity, "field 'tvCommodity' and method 'onViewClicked'");
        target.tvCommodity = Utils.castView(view, R.id.tv_commodity, "field 'tvCommodity'", TextView.class);
        viewTvCommodity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewLineCommodity = Utils.findRequiredView(source, R.id.view_line_commodity, "field 'viewLineCommodity'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Bound for clicks only: both route to onViewClicked, which tells them apart by id.
        view = Utils.findRequiredView(source, R.id.llScan, "method 'onViewClicked'");
        viewLlScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CultureMainActivity target = this.target;
        // The target is cleared before the fields so that a repeated call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvActivity = null;
        target.viewLineActivity = null;
        target.tvDiscount = null;
        target.viewLineDiscount = null;
        target.tvCommodity = null;
        target.viewLineCommodity = null;
        target.viewPager = null;
        target.tvTitle = null;

        // Removing the listeners stops the views from calling onViewClicked on the unbound
        // activity.
        viewTvActivity.setOnClickListener(null);
        viewTvActivity = null;
        viewTvDiscount.setOnClickListener(null);
        viewTvDiscount = null;
        viewTvCommodity.setOnClickListener(null);
        viewTvCommodity = null;
        viewLlScan.setOnClickListener(null);
        viewLlScan = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
