/*
 * Binds ExchangeRecordListActivity's view fields and its back-icon click. The constructor finds
 * each id in the source view, casts it to the field's type and assigns it to the activity; unbind
 * undoes each of those steps. The one-argument constructor uses the activity window's decor view
 * as the source. unbind may run only once, because a second call finds target null and throws.
 */
package com.caldanor.vista.labor.module.integralgift.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class ExchangeRecordListActivity_ViewBinding implements Unbinder {
    private ExchangeRecordListActivity target;

    /**
     * The back-icon view is kept so unbind can remove the click listener set on it.
     */
    private View view7f080225;

    public ExchangeRecordListActivity_ViewBinding(ExchangeRecordListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeRecordListActivity_ViewBinding(final ExchangeRecordListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or has the wrong type; the quoted
        // text names the field in that failure message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f080225 = view;
        // The debouncing listener filters out rapid repeated taps before it calls onViewClicked on
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ExchangeRecordListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call reach the exception above.
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;
        target.classicsFooter = null;
        target.smartRefresh = null;

        view7f080225.setOnClickListener(null);
        view7f080225 = null;
    }
}
