/*
 * Binds the title and reason text views to the activity and sends taps on the back icon and the
 * reapply view to the activity's one onViewClicked handler. The constructor looks each view up
 * under a root view and attaches the listeners, and unbind undoes this and can succeed only once
 * per binding.
 */
package com.caldanor.vista.labor.module.menu.member.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class BusinessRejectActivity_ViewBinding implements Unbinder {
    private BusinessRejectActivity target;

    private View view2131296404;
    private View view2131297007;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set when this runs, or the required lookups fail.
     */
    public BusinessRejectActivity_ViewBinding(BusinessRejectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BusinessRejectActivity_ViewBinding(final BusinessRejectActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
        // Both click targets share onViewClicked, so the handler has to tell them apart by view
        // id. The view is kept in a field only so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReapply, "method 'onViewClicked'");
        view2131297007 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BusinessRejectActivity target = this.target;
        // target is read into a local and then nulled, so a second unbind call reaches this check
        // and throws instead of touching the views again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvReason = null;

        view2131296404.setOnClickListener(null);
        view2131296404 = null;
        view2131297007.setOnClickListener(null);
        view2131297007 = null;
    }
}
