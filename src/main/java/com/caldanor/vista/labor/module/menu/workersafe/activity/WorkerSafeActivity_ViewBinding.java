/*
 * Connects WorkerSafeActivity to its layout. The constructor looks up the title text view and puts
 * click listeners on the back and call views, and both listeners forward to onViewClicked. unbind
 * reverses this: it clears the title field and detaches both listeners through the two saved View
 * fields. A binding can be unbound only once.
 */
package com.caldanor.vista.labor.module.menu.workersafe.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class WorkerSafeActivity_ViewBinding implements Unbinder {
    private WorkerSafeActivity target;

    private View view7f080225;
    private View view7f080311;

    @UiThread
    public WorkerSafeActivity_ViewBinding(WorkerSafeActivity target) {
        // With no root given, views are searched from the window's decor view, so the activity's
        // content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkerSafeActivity_ViewBinding(final WorkerSafeActivity target, View source) {
        this.target = target;

        View view;
        // The text names what needed the view and appears in the error raised when a required view
        // is missing.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f080225 = view;
        // The debouncing listener drops a repeat click that comes almost at once after the first,
        // and it passes accepted clicks to the shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_call_phone, "method 'onViewClicked'");
        view7f080311 = view;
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
        WorkerSafeActivity target = this.target;
        // A second unbind finds target already null and throws, so the clearing runs only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;

        // The back and call views have no fields in the activity, so their listeners are removed
        // through the views saved here.
        view7f080225.setOnClickListener(null);
        view7f080225 = null;
        view7f080311.setOnClickListener(null);
        view7f080311 = null;
    }
}
