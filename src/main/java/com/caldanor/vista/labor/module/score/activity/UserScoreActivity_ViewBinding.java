/*
 * Connects UserScoreActivity to its layout. The constructor looks up each view by id under the
 * given root, stores it in the activity's fields, and routes the back button and the two tab rows
 * to onViewClicked. unbind reverses all of this and may run only once.
 */
package com.caldanor.vista.labor.module.score.activity;

import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class UserScoreActivity_ViewBinding implements Unbinder {
    private UserScoreActivity target;

    /**
     * Kept only so that unbind can remove their click listeners.
     */
    private View ivBackView;

    private View rlScoreInfoView;

    private View rlScoreRuleView;

    public UserScoreActivity_ViewBinding(UserScoreActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public UserScoreActivity_ViewBinding(final UserScoreActivity target, View source) {
        this.target = target;

        View view;
        // A required view that is missing throws an IllegalStateException naming the field text
        // given here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvScoreInfo = Utils.findRequiredViewAsType(source, R.id.tv_score_info, "field 'tvScoreInfo'", TextView.class);
        target.viewLineScoreInfo = Utils.findRequiredView(source, R.id.view_line_score_info, "field 'viewLineScoreInfo'");
        target.tvScoreRule = Utils.findRequiredViewAsType(source, R.id.tv_score_rule, "field 'tvScoreRule'", TextView.class);
        target.viewLineScoreRule = Utils.findRequiredView(source, R.id.view_line_score_rule, "field 'viewLineScoreRule'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // Debounced, so rapid repeat taps call onViewClicked once rather than several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_score_info, "method 'onViewClicked'");
        rlScoreInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_score_rule, "method 'onViewClicked'");
        rlScoreRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserScoreActivity target = this.target;
        // Clearing target first makes a second unbind fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and listeners lets the views and the activity be released after
        // unbind.
        target.tvTitle = null;
        target.tvScore = null;
        target.tvScoreInfo = null;
        target.viewLineScoreInfo = null;
        target.tvScoreRule = null;
        target.viewLineScoreRule = null;
        target.viewPager = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlScoreInfoView.setOnClickListener(null);
        rlScoreInfoView = null;
        rlScoreRuleView.setOnClickListener(null);
        rlScoreRuleView = null;
    }
}
