/*
 * Connects ZiFragment's list and refresh layout fields to views in the inflated layout by id, and
 * unbind sets them back to null.
 */
package com.caldanor.vista.labor.module.newjob.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZiFragment_ViewBinding implements Unbinder {
    private ZiFragment target;

    @UiThread
    public ZiFragment_ViewBinding(ZiFragment target, View source) {
        this.target = target;

        target.ziRecyclerView = Utils.findRequiredViewAsType(source, R.id.ziRecyclerView, "field 'ziRecyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ZiFragment target = this.target;
        // Calling unbind twice throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ziRecyclerView = null;
        target.smartRefresh = null;
    }
}
