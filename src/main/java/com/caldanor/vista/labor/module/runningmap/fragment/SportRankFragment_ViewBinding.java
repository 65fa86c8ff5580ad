/*
 * Links SportRankFragment's three view fields to views in the inflated layout for ButterKnife. The
 * constructor finds each id in the source view and assigns the typed view to the matching field,
 * and unbind sets those fields back to null.
 */
package com.caldanor.vista.labor.module.runningmap.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class SportRankFragment_ViewBinding implements Unbinder {
    private SportRankFragment target;

    public SportRankFragment_ViewBinding(SportRankFragment target, View source) {
        this.target = target;

        target.tvRankShow = Utils.findRequiredViewAsType(source, R.id.tvRankShow, "field 'tvRankShow'", TextView.class);
        target.rankRecyclerView = Utils.findRequiredViewAsType(source, R.id.rankRecyclerView, "field 'rankRecyclerView'", RecyclerView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    }

    @Override
    public void unbind() {
        SportRankFragment target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRankShow = null;
        target.rankRecyclerView = null;
        target.tvNum = null;
    }
}
