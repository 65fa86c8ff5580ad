/*
 * Binds the fragment's RecyclerView, SmartRefreshLayout and ClassicsFooter fields to views found
 * by id under the given root view, and sets them to null again on unbind.
 */
package com.caldanor.vista.labor.module.runningmap.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class JoinGameListFragment_ViewBinding implements Unbinder {
    private JoinGameListFragment target;


    public JoinGameListFragment_ViewBinding(JoinGameListFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing view or one of the wrong type fails here with the
        // field named in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);

    }

    @Override
    public void unbind() {
        JoinGameListFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefresh = null;
        target.classicsFooter = null;

    }
}
