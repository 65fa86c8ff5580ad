/*
 * Binds each view field of ScoreShopActivity by finding its id under a root view and casting the
 * view to the field's type, and clears those fields on unbind. The one-argument constructor uses
 * the activity window's decor view as that root. findRequiredViewAsType fails, naming the quoted
 * field, when a view is missing or has the wrong type. unbind may run only once: a second call
 * throws IllegalStateException because target is already null.
 */
package com.caldanor.vista.labor.module.integralgift.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class ScoreShopActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a repeated call.
     */
    private ScoreShopActivity target;

    public ScoreShopActivity_ViewBinding(ScoreShopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScoreShopActivity_ViewBinding(ScoreShopActivity target, View source) {
        this.target = target;

        // Each id must be present in the layout under source, or construction fails at that line.
        target.loadRecyclerView = Utils.findRequiredViewAsType(source, R.id.loadRecyclerView, "field 'loadRecyclerView'", RecyclerView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvRead = Utils.findRequiredViewAsType(source, R.id.tvRead, "field 'tvRead'", TextView.class);
        target.ivPoint = Utils.findRequiredViewAsType(source, R.id.ivPoint, "field 'ivPoint'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.llExchange = Utils.findRequiredViewAsType(source, R.id.llExchange, "field 'llExchange'", RelativeLayout.class);
        target.llExplain = Utils.findRequiredViewAsType(source, R.id.llExplain, "field 'llExplain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ScoreShopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind fails immediately.
        this.target = null;

        // Nulls all eleven fields that the constructor set, so the activity no longer holds these
        // views after unbinding.
        target.loadRecyclerView = null;
        target.tvScore = null;
        target.recyclerView = null;
        target.classicsFooter = null;
        target.smartRefresh = null;
        target.tvTitle = null;
        target.tvRead = null;
        target.ivPoint = null;
        target.ivBack = null;
        target.llExchange = null;
        target.llExplain = null;
    }
}
