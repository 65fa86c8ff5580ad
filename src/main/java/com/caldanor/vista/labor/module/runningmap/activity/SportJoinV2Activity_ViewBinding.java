/*
 * Looks up SportJoinV2Activity's views under a root view, fills eight of the activity's view
 * fields, and sends clicks on ten views to the activity's onViewClicked. unbind undoes all of it.
 * The constructor finds each view by resource id and wraps every clickable view in a
 * DebouncingOnClickListener. It also keeps its own reference to each clickable view so that unbind
 * can detach the listeners later. The target field is the shared state: unbind clears it first, so
 * calling unbind a second time fails.
 */
package com.caldanor.vista.labor.module.runningmap.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.view.MyBanner;

public class SportJoinV2Activity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It becomes null in unbind, which is how a repeated unbind call is
     * detected.
     */
    private SportJoinV2Activity target;

    /**
     * These hold the ten clickable views only so unbind can remove their listeners. Eight of those
     * views, such as iv_back, have no field on the activity, so the binding must keep its own
     * reference.
     */
    private View view7f0a0171;
    private View view7f0a0376;
    private View view7f0a0220;
    private View view7f0a0252;
    private View view7f0a0290;
    private View view7f0a0204;
    private View view7f0a03a2;
    private View view7f0a03a3;
    private View view7f0a03a4;
    private View view7f0a03a5;

    public SportJoinV2Activity_ViewBinding(SportJoinV2Activity target) {
        // The window's decor view is the search root, so every id is looked up across the
        // activity's whole window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public SportJoinV2Activity_ViewBinding(final SportJoinV2Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // string names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tvExtraTime = Utils.findRequiredViewAsType(source, R.id.tvExtraTime, "field 'tvExtraTime'", TextView.class);
        target.sportRecyclerView = Utils.findRequiredViewAsType(source, R.id.sportRecyclerView, "field 'sportRecyclerView'", RecyclerView.class);
        // A view that is both a field and a click target is found once and then cast, so the field
        // and the listener share the same View instance.
        View view = Utils.findRequiredView(source, R.id.tvSportZheng, "field 'tvSportZheng' and method 'onViewClicked'");
        target.tvSportZheng = Utils.castView(view, R.id.tvSportZheng, "field 'tvSportZheng'", TextView.class);
        view7f0a0376 = view;
        // The debouncing listener ignores further clicks until a re-enable step it posts to the
        // main thread has run, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click handler forwards to this same method, so onViewClicked has to tell
                // the views apart by v's id.
                target.onViewClicked(v);
            }
        });
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MyBanner.class);
        target.tvWspersonNum = Utils.findRequiredViewAsType(source, R.id.tv_wsperson_num, "field 'tvWspersonNum'", TextView.class);
        target.tvCypersonNum = Utils.findRequiredViewAsType(source, R.id.tv_cyperson_num, "field 'tvCypersonNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivDrawBanner, "field 'ivDrawBanner' and method 'onViewClicked'");
        target.ivDrawBanner = Utils.castView(view, R.id.ivDrawBanner, "field 'ivDrawBanner'", ImageView.class);
        view7f0a0204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Click-only views are looked up with a message naming just the method. They are stored
        // only in a view7f0a… field for unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f0a0220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relRank, "method 'onViewClicked'");
        view7f0a0290 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llReward, "method 'onViewClicked'");
        view7f0a0252 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title_text, "method 'onViewClicked'");
        view7f0a0171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_units_rank, "method 'onViewClicked'");
        view7f0a03a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_rules, "method 'onViewClicked'");
        view7f0a03a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_reward, "method 'onViewClicked'");
        view7f0a03a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_style, "method 'onViewClicked'");
        view7f0a03a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SportJoinV2Activity target = this.target;
        // The first unbind nulls target, so a second call ends here instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind these fields are null, so activity code that runs later must not use them.
        target.tv_title = null;
        target.tvExtraTime = null;
        target.sportRecyclerView = null;
        target.tvSportZheng = null;
        target.banner = null;
        target.tvWspersonNum = null;
        target.tvCypersonNum = null;
        target.ivDrawBanner = null;

        // Each anonymous listener captures target, so removing it cuts the view's link back to the
        // activity before the reference is dropped.
        view7f0a0376.setOnClickListener(null);
        view7f0a0376 = null;
        view7f0a0204.setOnClickListener(null);
        view7f0a0204 = null;
        view7f0a0220.setOnClickListener(null);
        view7f0a0220 = null;
        view7f0a0290.setOnClickListener(null);
        view7f0a0290 = null;
        view7f0a0252.setOnClickListener(null);
        view7f0a0252 = null;
        view7f0a0171.setOnClickListener(null);
        view7f0a0171 = null;
        view7f0a03a2.setOnClickListener(null);
        view7f0a03a2 = null;
        view7f0a03a3.setOnClickListener(null);
        view7f0a03a3 = null;
        view7f0a03a4.setOnClickListener(null);
        view7f0a03a4 = null;
        view7f0a03a5.setOnClickListener(null);
        view7f0a03a5 = null;
    }
}
