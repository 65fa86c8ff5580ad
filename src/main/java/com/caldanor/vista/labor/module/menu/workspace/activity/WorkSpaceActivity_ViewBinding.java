/*
 * Connects WorkSpaceActivity to its layout. The constructor fills the pager, tab strip, add
 * button, empty refresh layout and main page fields. It also attaches click listeners on the add
 * and back buttons, and both listeners call onViewClicked. unbind reverses this once: it sets the
 * five activity fields to null and detaches both listeners through the saved views.
 */
package com.caldanor.vista.labor.module.menu.workspace.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkSpaceActivity_ViewBinding implements Unbinder {
    private WorkSpaceActivity target;

    private View view7f08021c;
    private View view7f080225;

    @UiThread
    public WorkSpaceActivity_ViewBinding(WorkSpaceActivity target) {
        // With no root given, lookups start at the window's decor view, so the activity's content
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkSpaceActivity_ViewBinding(final WorkSpaceActivity target, View source) {
        this.target = target;

        View view;
        // A required view that is missing makes the lookup throw, and the error message uses the
        // text given here.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", SlidingTabLayout.class);
        // The add button is both a field and a click target, so one lookup serves both, and the
        // cast yields the typed field.
        view = Utils.findRequiredView(source, R.id.iv_add_tips, "field 'iv_add_tips' and method 'onViewClicked'");
        target.iv_add_tips = Utils.castView(view, R.id.iv_add_tips, "field 'iv_add_tips'", ImageView.class);
        view7f08021c = view;
        // The debouncing listener drops a repeat click that comes almost at once; accepted clicks
        // reach the shared handler, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.smartRefreshNoData = Utils.findRequiredViewAsType(source, R.id.smartRefreshNoData, "field 'smartRefreshNoData'", SmartRefreshLayout.class);
        target.main_page = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'main_page'", RelativeLayout.class);
        // The back button has no field in the activity, so only the listener is set and the view
        // is saved for unbind.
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
    @CallSuper
    public void unbind() {
        WorkSpaceActivity target = this.target;
        // A second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tab_layout = null;
        target.iv_add_tips = null;
        target.smartRefreshNoData = null;
        target.main_page = null;

        // Listeners are removed through the saved views, because the back button has no field and
        // the add button field was already cleared above.
        view7f08021c.setOnClickListener(null);
        view7f08021c = null;
        view7f080225.setOnClickListener(null);
        view7f080225 = null;
    }
}
