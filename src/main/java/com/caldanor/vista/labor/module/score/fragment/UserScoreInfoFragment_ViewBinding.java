/*
 * Connects the fragment to its layout. The constructor finds six required views in source and
 * stores them in the fragment's fields. It also puts a debounced click listener on the rl_month
 * view that forwards to onViewClicked. unbind clears those fields and removes the listener, and it
 * can succeed only once.
 */
package com.caldanor.vista.labor.module.score.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class UserScoreInfoFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value marks the bindings as already cleared.
     */
    private UserScoreInfoFragment target;

    /**
     * Kept so unbind can detach the click listener from the view.
     */
    private View rlMonthView;

    public UserScoreInfoFragment_ViewBinding(final UserScoreInfoFragment target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has
        // another type. The string names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvGetScore = Utils.findRequiredViewAsType(source, R.id.tv_get_score, "field 'tvGetScore'", TextView.class);
        target.tvConsumeScore = Utils.findRequiredViewAsType(source, R.id.tv_consume_score, "field 'tvConsumeScore'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_month, "method 'onViewClicked'");
        rlMonthView = view;
        // The debouncing listener filters rapid repeated taps, so a double tap does not open the
        // month picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        UserScoreInfoFragment target = this.target;
        // Calling unbind a second time fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.classicsFooter = null;
        target.smartRefresh = null;
        target.tvMonth = null;
        target.tvGetScore = null;
        target.tvConsumeScore = null;

        // Detaching the listener drops the reference to target that it held.
        rlMonthView.setOnClickListener(null);
        rlMonthView = null;
    }
}
