/*
 * Connects a WriteOffSearchActivity to its inflated views and routes taps on four of them to its
 * onViewClicked. Each clickable view (the three tab headers and the action button) is looked up
 * once, cast into its TextView field, and also kept privately. That lets unbind detach its
 * debounced listener later. The underlines, pager and input are plain lookups. unbind nulls all
 * nine activity fields and the four listeners, and it throws if called a second time.
 */
package com.caldanor.vista.labor.module.writeOff.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class WriteOffSearchActivity_ViewBinding implements Unbinder {
    private WriteOffSearchActivity target;

    /**
     * One retained view per clickable id. By assignment below, view7f090302 is tv_activity,
     * view7f090136 is tv_discount, view7f09010e is tv_commodity and view7f09011f is tv_btn.
     */
    private View view7f090136;
    private View view7f090302;
    private View view7f09010e;
    private View view7f09011f;

    @UiThread
    public WriteOffSearchActivity_ViewBinding(WriteOffSearchActivity target) {
        // Uses the window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WriteOffSearchActivity_ViewBinding(final WriteOffSearchActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the handler, so a missing tv_activity reports
        // both uses.
        view = Utils.findRequiredView(source, R.id.tv_activity, "field 'tvActivity' and method 'onViewClicked'");
        // castView checks that the found view really is a TextView before it is stored in the
        // typed field.
        target.tvActivity = Utils.castView(view, R.id.tv_activity, "field 'tvActivity'", TextView.class);
        view7f090302 = view;
        // The debounced listener drops rapid repeat taps, so a quick double tap on a header
        // switches pages once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Underlines are stored as plain View, so no type check is needed; they are only shown and
        // hidden.
        target.viewLineActivity = Utils.findRequiredView(source, R.id.view_line_activity, "field 'viewLineActivity'");
        view = Utils.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount' and method 'onViewClicked'");
        target.tvDiscount = Utils.castView(view, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        view7f090136 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewLineDiscount = Utils.findRequiredView(source, R.id.view_line_discount, "field 'viewLineDiscount'");
        view = Utils.findRequiredView(source, R.id.tv_commodity, "field 'tvCommodity' and method 'onViewClicked'");
        target.tvCommodity = Utils.castView(view, R.id.tv_commodity, "field 'tvCommodity'", TextView.class);
        view7f09010e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewLineCommodity = Utils.findRequiredView(source, R.id.view_line_commodity, "field 'viewLineCommodity'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.edSearchInput = Utils.findRequiredViewAsType(source, R.id.ed_search_input, "field 'edSearchInput'", EditText.class);
        // tv_btn is bound as a field as well as a click source, because the activity reads and
        // changes its label.
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
        target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        view7f09011f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteOffSearchActivity target = this.target;
        // A null target means unbind already ran; failing here avoids calling setOnClickListener
        // on the nulled views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvActivity = null;
        target.viewLineActivity = null;
        target.tvDiscount = null;
        target.viewLineDiscount = null;
        target.tvCommodity = null;
        target.viewLineCommodity = null;
        target.viewPager = null;
        target.edSearchInput = null;
        target.tvBtn = null;

        // Each retained clickable view has its listener removed and is then dropped, releasing the
        // listeners' references to the activity.
        view7f090302.setOnClickListener(null);
        view7f090302 = null;
        view7f090136.setOnClickListener(null);
        view7f090136 = null;
        view7f09010e.setOnClickListener(null);
        view7f09010e = null;
        view7f09011f.setOnClickListener(null);
        view7f09011f = null;
    }
}
