/*
 * Binds the search screen's input field, action button, list and refresh views to the activity's
 * fields and sends taps on the action button to its onViewClicked handler. The constructor finds
 * each view under a root view and throws if one is missing or has the wrong type. unbind clears
 * the fields and detaches the button listener, and it can succeed only once.
 */
package com.caldanor.vista.labor.module.menu.member.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class BusinessSearchActivity_ViewBinding implements Unbinder {
    private BusinessSearchActivity target;

    private View view2131297098;

    public BusinessSearchActivity_ViewBinding(BusinessSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BusinessSearchActivity_ViewBinding(final BusinessSearchActivity target, View source) {
        this.target = target;

        View view;
        target.edSearchInput = Utils.findRequiredViewAsType(source, R.id.ed_search_input, "field 'edSearchInput'", EditText.class);
        // The button is looked up once and then both stored in tvBtn and kept in view2131297098,
        // so one lookup serves the field and the click listener.
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
        target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        view2131297098 = view;
        // ButterKnife's debouncing listener ignores further taps until the main thread re-enables
        // it, so a fast double tap does not start two searches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BusinessSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields means a repeated unbind call throws at the check above.
        this.target = null;

        target.edSearchInput = null;
        target.tvBtn = null;
        target.recyclerView = null;
        target.classicsFooter = null;
        target.smartRefresh = null;

        view2131297098.setOnClickListener(null);
        view2131297098 = null;
    }
}
