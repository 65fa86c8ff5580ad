/*
 * Connects WorkerEFamilySendMessageActivity to the views in its layout. The constructor looks up
 * title, submit, close, picture list and content views, stores them in the activity's fields, and
 * sends submit and close clicks to the activity's onViewClicked. unbind clears those fields and
 * removes both click listeners, and it may run only once.
 */
package com.caldanor.vista.labor.module.menu.workerfamily.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.view.PLEditText;

public class WorkerEFamilySendMessageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private WorkerEFamilySendMessageActivity target;

    /**
     * Holds the submit view so unbind can later remove its click listener.
     */
    private View view7f0807c8;
    /**
     * Holds the close view so unbind can later remove its click listener.
     */
    private View view7f080232;

    public WorkerEFamilySendMessageActivity_ViewBinding(WorkerEFamilySendMessageActivity target) {
        // Looks views up under the window's decor view, so the activity must already have set its
        // content view or each required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public WorkerEFamilySendMessageActivity_ViewBinding(final WorkerEFamilySendMessageActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // findRequiredView throws if tv_submit is missing, and its message uses the description
        // string passed here.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        view7f0807c8 = view;
        // The debouncing listener ignores repeated clicks that arrive before the previous one has
        // been handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        view7f080232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView_pic = Utils.findRequiredViewAsType(source, R.id.recyclerView_pic, "field 'recyclerView_pic'", RecyclerView.class);
        target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", PLEditText.class);
    }

    @Override
    public void unbind() {
        WorkerEFamilySendMessageActivity target = this.target;
        // A second call fails here instead of clearing fields on an activity it no longer holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_submit = null;
        target.iv_close = null;
        target.recyclerView_pic = null;
        target.ed_content = null;

        // The anonymous listeners capture target, so removing them drops the views' reference to
        // the activity.
        view7f0807c8.setOnClickListener(null);
        view7f0807c8 = null;
        view7f080232.setOnClickListener(null);
        view7f080232 = null;
    }
}
