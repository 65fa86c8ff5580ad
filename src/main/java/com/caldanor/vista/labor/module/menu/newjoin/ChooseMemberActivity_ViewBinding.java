/*
 * Wires ChooseMemberActivity's views to its fields and routes taps on the region row and the back
 * button to onViewClicked, then undoes all of it on unbind. Each lookup throws if the layout lacks
 * the required view, naming the field or method in the message.
 */
package com.caldanor.vista.labor.module.menu.newjoin;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class ChooseMemberActivity_ViewBinding implements Unbinder {
    private ChooseMemberActivity target;

    private View rlChooseAddressView;
    private View ivBackView;

    /**
     * The one-argument form binds against the activity's window decor view, so it must run after
     * the content view is set.
     */
    public ChooseMemberActivity_ViewBinding(ChooseMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChooseMemberActivity_ViewBinding(final ChooseMemberActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rlChooseAddress, "field 'rlChooseAddress' and method 'onViewClicked'");
        target.rlChooseAddress = Utils.castView(view, R.id.rlChooseAddress, "field 'rlChooseAddress'", RelativeLayout.class);
        rlChooseAddressView = view;
        // The debouncing listener drops taps that come too close after a previous one, so a double
        // tap does not open the picker or finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvMemberChoose = Utils.findRequiredViewAsType(source, R.id.tvMemberChoose, "field 'tvMemberChoose'", TextView.class);
        target.rlList = Utils.findRequiredViewAsType(source, R.id.rlList, "field 'rlList'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseMemberActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running again; removing the
        // listeners stops the views from calling back into the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlChooseAddress = null;
        target.tvMemberChoose = null;
        target.rlList = null;
        target.tv_title = null;

        rlChooseAddressView.setOnClickListener(null);
        rlChooseAddressView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
