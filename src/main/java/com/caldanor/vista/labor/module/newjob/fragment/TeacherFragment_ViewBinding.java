/*
 * Connects the three annotated view fields of TeacherFragment to views in the inflated layout and
 * clears them again. The constructor looks up each field by id; unbind releases them and may run
 * only once per binding.
 */
package com.caldanor.vista.labor.module.newjob.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class TeacherFragment_ViewBinding implements Unbinder {
    private TeacherFragment target;

    @UiThread
    public TeacherFragment_ViewBinding(TeacherFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
        // names the field in that error.
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TeacherFragment target = this.target;
        // A second unbind throws. The target is cleared before the fields, so the binding cannot
        // be used again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefresh = null;
        target.classicsFooter = null;
        target.recyclerView = null;
    }
}
