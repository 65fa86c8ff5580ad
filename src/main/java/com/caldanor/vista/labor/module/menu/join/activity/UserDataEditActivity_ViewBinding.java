/*
 * Binds the views of the user-data edit screen to fields of the activity and sends clicks on five
 * views to its single onViewClicked handler. The constructor looks up each view by id inside the
 * given root view, fills the target's fields, and keeps every clickable view in its own field.
 * unbind reverses this: it clears the target's view fields, detaches each click listener, and then
 * drops the kept views. The two steps run in that order, and unbind is valid only once per
 * binding.
 */
package com.caldanor.vista.labor.module.menu.join.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class UserDataEditActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and checked there so that a second unbind call fails instead of
     * clearing everything twice.
     */
    private UserDataEditActivity target;

    /**
     * Kept only so unbind can detach the listeners later; tvJoin, tvJoin1 and tv_cancel have no
     * matching field on the activity.
     */
    private View ivCleanClick;
    private View tvFinishClick;
    private View tvJoinClick;
    private View tvJoin1Click;
    private View tvCancelClick;

    public UserDataEditActivity_ViewBinding(UserDataEditActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    public UserDataEditActivity_ViewBinding(final UserDataEditActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.main_page = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'main_page'", RelativeLayout.class);
        target.ed_input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'ed_input'", EditText.class);
        // The view is found once and then cast, so the same instance fills the iv_clean field and
        // receives the click listener.
        View view = Utils.findRequiredView(source, R.id.iv_clean, "field 'iv_clean' and method 'onViewClicked'");
        target.iv_clean = Utils.castView(view, R.id.iv_clean, "field 'iv_clean'", ImageView.class);
        ivCleanClick = view;
        // The debouncing listener passes on one click and ignores rapid repeat clicks until that
        // click has been dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llTipContainer = Utils.findRequiredViewAsType(source, R.id.llTipContainer, "field 'llTipContainer'", LinearLayout.class);
        target.llTipContainerCenter = Utils.findRequiredViewAsType(source, R.id.llTipContainerCenter, "field 'llTipContainerCenter'", LinearLayout.class);
        // Follows the same pattern as iv_clean: one lookup that serves both the tv_finish field
        // and the click listener.
        View view1 = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onViewClicked'");
        target.tv_finish = Utils.castView(view1, R.id.tv_finish, "field 'tv_finish'", TextView.class);
        tvFinishClick = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last three views are bound for clicks only, with no field. All five listeners call
        // the same onViewClicked, so that method must tell them apart by view id.
        View view2 = Utils.findRequiredView(source, R.id.tvJoin, "method 'onViewClicked'");
        tvJoinClick = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tvJoin1, "method 'onViewClicked'");
        tvJoin1Click = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        tvCancelClick = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UserDataEditActivity target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view references so it no longer holds the old view tree after
        // unbinding.
        target.recyclerView = null;
        target.tv_title = null;
        target.main_page = null;
        target.ed_input = null;
        target.iv_clean = null;
        target.llTipContainer = null;
        target.llTipContainerCenter = null;
        target.tv_finish = null;

        // Each anonymous listener captures target, so the listeners are removed to stop the views
        // from keeping the activity reachable.
        ivCleanClick.setOnClickListener(null);
        ivCleanClick = null;
        tvFinishClick.setOnClickListener(null);
        tvFinishClick = null;
        tvJoinClick.setOnClickListener(null);
        tvJoinClick = null;
        tvJoin1Click.setOnClickListener(null);
        tvJoin1Click = null;
        tvCancelClick.setOnClickListener(null);
        tvCancelClick = null;
    }
}
