package com.caldanor.vista.labor.module.newjob.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

/**
 * Connects ReceivePhoneActivity's four bound fields and its onViewClicked handler to the layout.
 * The constructor looks up each view in the source (the decor view by default). It puts a
 * DebouncingOnClickListener on the answer, hang-up and back views, and each one forwards the
 * clicked view to target.onViewClicked. unbind nulls the fields, removes those listeners and may
 * run only once.
 */
public class ReceivePhoneActivity_ViewBinding implements Unbinder {
    private ReceivePhoneActivity target;

    /**
     * These fields keep the three clickable views so unbind can remove their listeners. The back
     * view is held only here.
     */
    private View view7f08020c;
    private View view7f0801cb;
    private View view7f080225;

    public ReceivePhoneActivity_ViewBinding(ReceivePhoneActivity target) {
        // The window's decor view is the default search root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public ReceivePhoneActivity_ViewBinding(final ReceivePhoneActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type throws at bind time rather than when the view is later
        // used.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tvShowName = Utils.findRequiredViewAsType(source, R.id.tvShowName, "field 'tvShowName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivStartVideo, "field 'ivStartVideo' and method 'onViewClicked'");
        target.ivStartVideo = Utils.castView(view, R.id.ivStartVideo, "field 'ivStartVideo'", ImageView.class);
        view7f08020c = view;
        // The click passes the view itself, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivEndVideo, "field 'ivEndVideo' and method 'onViewClicked'");
        target.ivEndVideo = Utils.castView(view, R.id.ivEndVideo, "field 'ivEndVideo'", ImageView.class);
        view7f0801cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f080225 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReceivePhoneActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tvShowName = null;
        target.ivStartVideo = null;
        target.ivEndVideo = null;

        // Removing each listener breaks the link from the view back to the activity.
        view7f08020c.setOnClickListener(null);
        view7f08020c = null;
        view7f0801cb.setOnClickListener(null);
        view7f0801cb = null;
        view7f080225.setOnClickListener(null);
        view7f080225 = null;
    }
}
