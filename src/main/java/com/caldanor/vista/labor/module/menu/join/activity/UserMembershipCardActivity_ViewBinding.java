/*
 * Binds the six display views of the membership card screen to the activity's fields and sends
 * taps on the back button and the change-union entry to onViewClicked. The constructor finds each
 * view by id under the given root and keeps the two clickable views. unbind then clears the fields
 * and detaches both listeners.
 */
package com.caldanor.vista.labor.module.menu.join.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class UserMembershipCardActivity_ViewBinding implements Unbinder {
    private UserMembershipCardActivity target;

    private View ivBackClick;
    private View llWantChangeUnionClick;

    public UserMembershipCardActivity_ViewBinding(UserMembershipCardActivity target) {
        // Uses the window's decor view as the root, so ids are found anywhere in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public UserMembershipCardActivity_ViewBinding(final UserMembershipCardActivity target, View source) {
        this.target = target;

        target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_organization = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'tv_organization'", TextView.class);
        target.tv_add_time = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tv_add_time'", TextView.class);
        target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
        // iv_back and ll_want_change_union are bound for clicks only, with no field. Both call
        // onViewClicked, which tells them apart by view id.
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackClick = view;
        // The debouncing listener ignores rapid repeat taps until the current tap has been
        // dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.ll_want_change_union, "method 'onViewClicked'");
        llWantChangeUnionClick = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UserMembershipCardActivity target = this.target;
        // Only the first unbind succeeds; a second call throws before anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_qr_code = null;
        target.iv_header = null;
        target.tv_name = null;
        target.tv_organization = null;
        target.tv_add_time = null;
        target.tv_add = null;

        // Removing the listeners drops their captured reference to the activity; the kept views
        // are then released.
        ivBackClick.setOnClickListener(null);
        ivBackClick = null;
        llWantChangeUnionClick.setOnClickListener(null);
        llWantChangeUnionClick = null;
    }
}
