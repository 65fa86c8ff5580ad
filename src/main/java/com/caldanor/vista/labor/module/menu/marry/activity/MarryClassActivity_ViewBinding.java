/*
 * Binds MarryClassActivity's annotated view fields by looking up required views under a root view,
 * and routes back-button clicks to onViewClicked through a debouncing listener. unbind reverses
 * this and may run only once.
 */
package com.caldanor.vista.labor.module.menu.marry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MarryClassActivity_ViewBinding implements Unbinder {
    private MarryClassActivity target;

    /**
     * Keeps the back-button view so that unbind can detach its listener.
     */
    private View view7f080225;

    public MarryClassActivity_ViewBinding(MarryClassActivity target) {
        // Uses the activity's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public MarryClassActivity_ViewBinding(final MarryClassActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f080225 = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MarryClassActivity target = this.target;
        // Clearing target first makes any second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;
        target.classicsFooter = null;
        target.smartRefresh = null;

        view7f080225.setOnClickListener(null);
        view7f080225 = null;
    }
}
