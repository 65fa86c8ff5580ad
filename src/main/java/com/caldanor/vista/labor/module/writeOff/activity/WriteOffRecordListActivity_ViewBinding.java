/*
 * Connects a WriteOffRecordListActivity to its inflated views. The constructor looks up each
 * required view under the source root and stores it in the matching activity field. It also gives
 * the back button a debounced click listener that forwards to the activity's onViewClicked. unbind
 * undoes this: it nulls every field and detaches the listener, and it may run only once per
 * binding.
 */
package com.caldanor.vista.labor.module.writeOff.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class WriteOffRecordListActivity_ViewBinding implements Unbinder {
    private WriteOffRecordListActivity target;

    /**
     * Keeps the back button after construction so unbind can remove its click listener.
     */
    private View view7f090101;

    @UiThread
    public WriteOffRecordListActivity_ViewBinding(WriteOffRecordListActivity target) {
        // With no explicit root, the whole window's decor view is searched, so any view in the
        // activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WriteOffRecordListActivity_ViewBinding(final WriteOffRecordListActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCount1 = Utils.findRequiredViewAsType(source, R.id.tv_count_1, "field 'tvCount1'", TextView.class);
        target.tvCount2 = Utils.findRequiredViewAsType(source, R.id.tv_count_2, "field 'tvCount2'", TextView.class);
        // The description names the handler, so the error raised when iv_back is absent points at
        // onViewClicked rather than at a field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090101 = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on back calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteOffRecordListActivity target = this.target;
        // target doubles as an "already unbound" flag; a second unbind throws here before touching
        // any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;
        target.classicsFooter = null;
        target.smartRefresh = null;
        target.tvName = null;
        target.tvCount1 = null;
        target.tvCount2 = null;

        view7f090101.setOnClickListener(null);
        view7f090101 = null;
    }
}
