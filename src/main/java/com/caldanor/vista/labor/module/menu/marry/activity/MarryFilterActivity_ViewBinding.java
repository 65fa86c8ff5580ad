/*
 * Binds MarryFilterActivity's views under a root view. These are a title, an income
 * SeekBarPressure, province, city and county text views, and five RecyclerViews for education,
 * age, height, unit nature and marital status. Four clickable views (back, reset, location and
 * rl_btn) all call the same onViewClicked, which must tell them apart by view id. Each click view
 * is stored in a field so that unbind can remove its listener. unbind clears every field and
 * listener and throws if it is called again.
 */
package com.caldanor.vista.labor.module.menu.marry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.view.SeekBarPressure;

public class MarryFilterActivity_ViewBinding implements Unbinder {
    private MarryFilterActivity target;

    /**
     * One held view for each click target. Each field is cleared in unbind after its listener is
     * removed.
     */
    private View view7f080225;
    private View view7f08079e;
    private View view7f080335;
    private View view7f08049d;

    public MarryFilterActivity_ViewBinding(MarryFilterActivity target) {
        // Uses the activity's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public MarryFilterActivity_ViewBinding(final MarryFilterActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view has another
        // type, so binding fails at once rather than leaving a null field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.sbIncome = Utils.findRequiredViewAsType(source, R.id.sbIncome, "field 'sbIncome'", SeekBarPressure.class);
        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvCounty = Utils.findRequiredViewAsType(source, R.id.tv_county, "field 'tvCounty'", TextView.class);
        target.rvEducation = Utils.findRequiredViewAsType(source, R.id.rvEducation, "field 'rvEducation'", RecyclerView.class);
        target.rvAge = Utils.findRequiredViewAsType(source, R.id.rvAge, "field 'rvAge'", RecyclerView.class);
        target.rvHeight = Utils.findRequiredViewAsType(source, R.id.rvHeight, "field 'rvHeight'", RecyclerView.class);
        target.rvUnitNature = Utils.findRequiredViewAsType(source, R.id.rvUnitNature, "field 'rvUnitNature'", RecyclerView.class);
        target.rvMaritalStatus = Utils.findRequiredViewAsType(source, R.id.rvMaritalStatus, "field 'rvMaritalStatus'", RecyclerView.class);
        // The back button is wired first. Each click target gets its own debouncing listener,
        // which drops rapid repeat clicks.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f080225 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The reset view goes to the same handler, so onViewClicked must branch on its id.
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
        view7f08079e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The location row also calls onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
        view7f080335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // rl_btn is the fourth and last target sharing onViewClicked.
        view = Utils.findRequiredView(source, R.id.rl_btn, "method 'onViewClicked'");
        view7f08049d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MarryFilterActivity target = this.target;
        // Clearing target first makes any second unbind call throw instead of acting on null
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.sbIncome = null;
        target.tvProvince = null;
        target.tvCity = null;
        target.tvCounty = null;
        target.rvEducation = null;
        target.rvAge = null;
        target.rvHeight = null;
        target.rvUnitNature = null;
        target.rvMaritalStatus = null;

        // Listeners are removed before each view reference is dropped, so no click can reach the
        // unbound activity.
        view7f080225.setOnClickListener(null);
        view7f080225 = null;
        view7f08079e.setOnClickListener(null);
        view7f08079e = null;
        view7f080335.setOnClickListener(null);
        view7f080335 = null;
        view7f08049d.setOnClickListener(null);
        view7f08049d = null;
    }
}
