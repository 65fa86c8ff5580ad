/*
 * Binds UserNoteActivity's title, list, footer and refresh-layout fields and sends back-icon
 * clicks to its onViewClicked. The decor-view constructor delegates to the root-based one, which
 * looks up each id and fails on a missing or mistyped view. unbind clears the fields and the
 * listener, and throws if called again.
 */
package com.caldanor.vista.labor.module.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class UserNoteActivity_ViewBinding implements Unbinder {
    private UserNoteActivity target;

    private View ivBackView;

    public UserNoteActivity_ViewBinding(UserNoteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserNoteActivity_ViewBinding(final UserNoteActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The footer and the refresh layout are bound as separate fields, each by its own id, so
        // both ids must exist in the layout.
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind has already run, so the check throws instead of clearing
        // twice.
        UserNoteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;
        target.classicsFooter = null;
        target.smartRefresh = null;

        // Only the back icon has a listener to remove here, because it is the one click source
        // this binding sets.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
