/*
 * Assigns PsyTestFragment's list and refresh-layout fields from the inflated view on construction
 * and sets them to null on unbind.
 */
package com.caldanor.vista.labor.module.newpsy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PsyTestFragment_ViewBinding implements Unbinder {
    private PsyTestFragment target;

    public PsyTestFragment_ViewBinding(PsyTestFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // class.
        target.psyTestRecyclerView = Utils.findRequiredViewAsType(source, R.id.psyTestRecyclerView, "field 'psyTestRecyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PsyTestFragment target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.psyTestRecyclerView = null;
        target.smartRefresh = null;
    }
}
