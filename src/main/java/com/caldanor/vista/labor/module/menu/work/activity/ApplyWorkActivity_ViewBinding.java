/*
 * Binds ApplyWorkActivity's views and clicks with ButterKnife helpers. The constructor finds
 * tv_title, tvCommit and ivShowPic under the source view, stores them in the activity's fields,
 * and routes clicks on tvCommit and iv_back to onViewClicked. unbind reverses this once, nulling
 * the fields and removing both listeners.
 */
package com.caldanor.vista.labor.module.menu.work.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class ApplyWorkActivity_ViewBinding implements Unbinder {
    private ApplyWorkActivity target;

    private View ivBackView;
    private View tvCommitView;

    /**
     * Uses the window's decor view as the root, so ids resolve anywhere in the activity's content.
     */
    public ApplyWorkActivity_ViewBinding(ApplyWorkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyWorkActivity_ViewBinding(final ApplyWorkActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        View view;
        // findRequiredView throws when the id is absent, quoting this description in the message,
        // so the layout must keep tvCommit.
        view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
        tvCommitView = view;
        // The debouncing listener ignores a click that arrives right after another, so a double
        // tap does not submit the application twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivShowPic = Utils.findRequiredViewAsType(source, R.id.ivShowPic, "field 'ivShowPic'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // iv_back has no field in the activity; the reference is kept only so unbind can remove
        // its listener.
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyWorkActivity target = this.target;
        // A second unbind throws instead of passing silently, because target is nulled on the
        // first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title = null;
        target.tvCommit = null;
        target.ivShowPic = null;

        tvCommitView.setOnClickListener(null);
        tvCommitView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

    }
}
