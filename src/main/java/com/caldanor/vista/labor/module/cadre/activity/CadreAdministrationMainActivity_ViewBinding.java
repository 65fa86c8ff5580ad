/*
 * Connects CadreAdministrationMainActivity's annotated fields and its back-button handler to views
 * in the activity's layout, and undoes that in unbind. The constructor looks up each required view
 * by id and assigns it to the activity's field. It also sets a debouncing click listener on the
 * back button that forwards to onViewClicked. unbind clears these references and may be called
 * only once.
 */
package com.caldanor.vista.labor.module.cadre.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class CadreAdministrationMainActivity_ViewBinding implements Unbinder {
    private CadreAdministrationMainActivity target;

    private View ivBackView;

    /**
     * Uses the window's decor view as the root, so the lookups search the activity's whole view
     * tree.
     */
    public CadreAdministrationMainActivity_ViewBinding(CadreAdministrationMainActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public CadreAdministrationMainActivity_ViewBinding(final CadreAdministrationMainActivity target, View source) {
        this.target = target;

        // If an id is missing or the view has the wrong type, the lookup fails with the quoted
        // field name in its message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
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
        CadreAdministrationMainActivity target = this.target;
        // A second call to unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tv_title = null;

        // Removing the listener drops its reference to the activity, so the view does not keep the
        // activity alive.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
