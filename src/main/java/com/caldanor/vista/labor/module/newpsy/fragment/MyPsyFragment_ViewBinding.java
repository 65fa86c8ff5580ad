/*
 * Connects MyPsyFragment's two view fields to the views in its inflated layout and clears them
 * again on unbind.
 */
package com.caldanor.vista.labor.module.newpsy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPsyFragment_ViewBinding implements Unbinder {
    private MyPsyFragment target;

    public MyPsyFragment_ViewBinding(MyPsyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // so the layout and the fields must agree.
        target.myZiRecyclerView = Utils.findRequiredViewAsType(source, R.id.myZiRecyclerView, "field 'myZiRecyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyPsyFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myZiRecyclerView = null;
        target.smartRefresh = null;
    }
}
