/*
 * Binds the views of a user card screen to fields of an activity and sends clicks on three
 * card-state labels and a back icon to the activity's one onViewClicked handler. Every lookup is
 * required, so a missing id or a view of the wrong type throws while binding. The four clickable
 * views are kept here so that unbind can detach their listeners. unbind may run once: it clears
 * the activity's view fields and listeners, and a second call throws.
 */
package com.caldanor.vista.labor.module.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class UserCardActivity_ViewBinding implements Unbinder {
    private UserCardActivity target;

    /**
     * Clickable views held only so that unbind can remove their listeners.
     */
    private View viewCardNoUse;

    private View viewCardAlreadyUse;

    private View viewCardAlreadyTimeout;

    private View viewBack;

    public UserCardActivity_ViewBinding(UserCardActivity target) {
        // Uses the window's decor view as the lookup root, so any id in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public UserCardActivity_ViewBinding(final UserCardActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // One lookup feeds both the field and the listener, and the description names both so a
        // failure says what needed the view.
        View view = Utils.findRequiredView(source, R.id.tv_card_no_use, "field 'tv_card_no_use' and method 'onViewClicked'");
        target.tv_card_no_use = Utils.castView(view, R.id.tv_card_no_use, "field 'tv_card_no_use'", TextView.class);
        viewCardNoUse = view;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card_already_use, "field 'tv_card_already_use' and method 'onViewClicked'");
        target.tv_card_already_use = Utils.castView(view, R.id.tv_card_already_use, "field 'tv_card_already_use'", TextView.class);
        viewCardAlreadyUse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card_already_timeout, "field 'tv_card_already_timeout' and method 'onViewClicked'");
        target.tv_card_already_timeout = Utils.castView(view, R.id.tv_card_already_timeout, "field 'tv_card_already_timeout'", TextView.class);
        viewCardAlreadyTimeout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These underline views are bound as plain View, with no cast and no listener.
        target.view_line_card_no_use = Utils.findRequiredView(source, R.id.view_line_card_no_use, "field 'view_line_card_no_use'");
        target.view_line_card_already_use = Utils.findRequiredView(source, R.id.view_line_card_already_use, "field 'view_line_card_already_use'");
        target.view_line_card_already_timeout = Utils.findRequiredView(source, R.id.view_line_card_already_timeout, "field 'view_line_card_already_timeout'");
        // The back icon gets no field on the activity; it is only stored here for listener
        // removal.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UserCardActivity target = this.target;
        // A null target marks bindings as already cleared, so a repeat call fails instead of
        // touching views that are gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.viewPager = null;
        target.tv_card_no_use = null;
        target.tv_card_already_use = null;
        target.tv_card_already_timeout = null;
        target.view_line_card_no_use = null;
        target.view_line_card_already_use = null;
        target.view_line_card_already_timeout = null;

        // Removing the listeners ends their references to the activity, which each anonymous
        // listener holds through target.
        viewCardNoUse.setOnClickListener(null);
        viewCardNoUse = null;
        viewCardAlreadyUse.setOnClickListener(null);
        viewCardAlreadyUse = null;
        viewCardAlreadyTimeout.setOnClickListener(null);
        viewCardAlreadyTimeout = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
