/*
 * Looks up the fragment's three views in the given root by id, stores them in its fields, and
 * nulls those fields again on unbind.
 */
package com.caldanor.vista.labor.module.writeOff.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class WriteOffFragment_ViewBinding implements Unbinder {
    private WriteOffFragment target;

    public WriteOffFragment_ViewBinding(WriteOffFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view with this id is absent or has another type; the
        // quoted field name appears in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        WriteOffFragment target = this.target;
        // Target is nulled after the first call, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.classicsFooter = null;
        target.smartRefresh = null;
    }
}
