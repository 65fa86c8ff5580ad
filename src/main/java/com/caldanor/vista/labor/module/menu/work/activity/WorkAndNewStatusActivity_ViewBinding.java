/*
 * Connects WorkAndNewStatusActivity to its layout. The constructor finds the twelve bound views
 * under the source view, stores them in the activity's fields, and sends clicks on tv_again and
 * iv_back to onViewClicked. unbind undoes this once, nulling each field and removing both
 * listeners, so the views stop pointing back to the activity.
 */
package com.caldanor.vista.labor.module.menu.work.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class WorkAndNewStatusActivity_ViewBinding implements Unbinder {
    private WorkAndNewStatusActivity target;

    private View ivBackView;
    private View tvAgainView;

    /**
     * The decor view is used as the root, so lookups cover the whole activity window.
     */
    public WorkAndNewStatusActivity_ViewBinding(WorkAndNewStatusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WorkAndNewStatusActivity_ViewBinding(final WorkAndNewStatusActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent or has the wrong type, naming the
        // field. The layout must keep every id, including those the activity never reads, such as
        // tvExamine1, viewLine1, viewLine2 and ivExamine2.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tvExamine1 = Utils.findRequiredViewAsType(source, R.id.tv_examine_1, "field 'tvExamine1'", TextView.class);
        // The line views are bound as plain View, so any view type with this id is accepted.
        target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
        target.viewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
        target.ivExamine2 = Utils.findRequiredViewAsType(source, R.id.iv_examine_2, "field 'ivExamine2'", ImageView.class);
        target.tvExamine2 = Utils.findRequiredViewAsType(source, R.id.tv_examine_2, "field 'tvExamine2'", TextView.class);
        target.viewLine4 = Utils.findRequiredView(source, R.id.view_line_4, "field 'viewLine4'");
        target.ivExamine3 = Utils.findRequiredViewAsType(source, R.id.iv_examine_3, "field 'ivExamine3'", ImageView.class);
        target.tvExamine3 = Utils.findRequiredViewAsType(source, R.id.tv_examine_3, "field 'tvExamine3'", TextView.class);
        target.tvExamine4 = Utils.findRequiredViewAsType(source, R.id.tv_examine_4, "field 'tvExamine4'", TextView.class);
        target.tvExamine5 = Utils.findRequiredViewAsType(source, R.id.tv_examine_5, "field 'tvExamine5'", TextView.class);
        View view;
        // tv_again needs both a field and a listener, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_again, "field 'tv_again' and method 'onViewClicked'");
        target.tv_again = Utils.castView(view, R.id.tv_again, "field 'tv_again'", TextView.class);
        tvAgainView = view;
        // Debouncing drops a click that arrives right after another, so a quick double tap cannot
        // open two confirmation dialogs or start the form twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // iv_back gets only a listener; the reference is kept so unbind can clear it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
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
        WorkAndNewStatusActivity target = this.target;
        // Guards against a second unbind, since target was nulled by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title = null;
        target.tvExamine1 = null;
        target.viewLine1 = null;
        target.viewLine2 = null;
        target.ivExamine2 = null;
        target.tvExamine2 = null;
        target.viewLine4 = null;
        target.ivExamine3 = null;
        target.tvExamine3 = null;
        target.tvExamine4 = null;
        target.tvExamine5 = null;
        target.tv_again = null;

        // Removing the listeners drops their reference to the activity from views that may outlive
        // it.
        tvAgainView.setOnClickListener(null);
        tvAgainView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

    }
}
