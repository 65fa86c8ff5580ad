/*
 * Binds TruckDriverActivity's views by id and routes taps on ivGood and iv_back to its
 * onViewClicked through DebouncingOnClickListener. The constructor fills the activity's view
 * fields and keeps both clickable views, so that unbind can later clear the fields and detach the
 * listeners.
 */
package com.caldanor.vista.labor.module.menu.truckdriver;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class TruckDriverActivity_ViewBinding implements Unbinder {
    private TruckDriverActivity target;

    private View view7f0801d1;
    private View view7f080225;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs, or the required lookups fail.
     */
    public TruckDriverActivity_ViewBinding(TruckDriverActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TruckDriverActivity_ViewBinding(final TruckDriverActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menuRecyclerView, "field 'menuRecyclerView'", RecyclerView.class);
        // ivGood is both a field and a click target, so the same view is found once, cast for the
        // field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.ivGood, "field 'ivGood' and method 'onViewClicked'");
        target.ivGood = Utils.castView(view, R.id.ivGood, "field 'ivGood'", ImageView.class);
        view7f0801d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        TruckDriverActivity target = this.target;
        // Calling unbind a second time throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.menuRecyclerView = null;
        target.ivGood = null;

        // Removing the listeners drops their references to the activity held by these views.
        view7f0801d1.setOnClickListener(null);
        view7f0801d1 = null;
        view7f080225.setOnClickListener(null);
        view7f080225 = null;
    }
}
