/*
 * Connects UserCollectionActivity's annotated fields and click handler to views in its layout, and
 * detaches them again. The one-argument constructor uses the window's decor view as the search
 * root. The two-argument form looks up each required view by id, assigns it to the matching
 * package-visible field, and routes clicks on the back icon and the three tab rows to
 * onViewClicked. unbind works once only: it nulls the target first, so a second call throws.
 */
package com.caldanor.vista.labor.module.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class UserCollectionActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private UserCollectionActivity target;

    /**
     * Click-source views are kept here so unbind can remove their listeners; they are not fields
     * of the activity.
     */
    private View ivBackView;
    private View rlPostCardView;
    private View rlInformationView;
    private View rlActivityView;

    public UserCollectionActivity_ViewBinding(UserCollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserCollectionActivity_ViewBinding(final UserCollectionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent or the view has a different type; the
        // quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPostCard = Utils.findRequiredViewAsType(source, R.id.tv_post_card, "field 'tvPostCard'", TextView.class);
        target.viewLinePostCard = Utils.findRequiredView(source, R.id.view_line_post_card, "field 'viewLinePostCard'");
        target.tvInformation = Utils.findRequiredViewAsType(source, R.id.tv_information, "field 'tvInformation'", TextView.class);
        target.viewLineInformation = Utils.findRequiredView(source, R.id.view_line_information, "field 'viewLineInformation'");
        target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
        target.viewLineActivity = Utils.findRequiredView(source, R.id.view_line_activity, "field 'viewLineActivity'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_post_card, "method 'onViewClicked'");
        rlPostCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_information, "method 'onViewClicked'");
        rlInformationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_activity, "method 'onViewClicked'");
        rlActivityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the activity's fields be cleared after this.target is nulled;
        // nulling it first is what makes a repeated unbind throw.
        UserCollectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvPostCard = null;
        target.viewLinePostCard = null;
        target.tvInformation = null;
        target.viewLineInformation = null;
        target.tvActivity = null;
        target.viewLineActivity = null;
        target.viewPager = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlPostCardView.setOnClickListener(null);
        rlPostCardView = null;
        rlInformationView.setOnClickListener(null);
        rlInformationView = null;
        rlActivityView.setOnClickListener(null);
        rlActivityView = null;
    }
}
