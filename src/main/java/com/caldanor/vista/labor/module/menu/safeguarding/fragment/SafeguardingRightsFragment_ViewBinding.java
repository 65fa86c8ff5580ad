/*
 * Fills SafeguardingRightsFragment's two annotated view fields from views looked up by id in the
 * given root, and unbind clears them. Each lookup is required and typed, so a missing id or wrong
 * view class fails in the constructor, and a second unbind throws IllegalStateException because
 * the target is already cleared.
 */
package com.caldanor.vista.labor.module.menu.safeguarding.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SafeguardingRightsFragment_ViewBinding implements Unbinder {
    private SafeguardingRightsFragment target;

    public SafeguardingRightsFragment_ViewBinding(SafeguardingRightsFragment target, View source) {
        this.target = target;

        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SafeguardingRightsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefresh = null;
        target.recyclerView = null;
    }
}
