/*
 * Connects ExchangeRecordDetailsActivity's twelve view fields to views found by id, and routes
 * back-view clicks to the activity's no-argument onViewClicked. The one-argument constructor
 * searches the window's decor view. The two-argument form accepts any root that contains all the
 * required ids. unbind must be called at most once: it nulls every field and removes the back
 * listener, and a second call throws.
 */
package com.caldanor.vista.labor.module.integralgift.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class ExchangeRecordDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind. A null value marks the bindings as cleared.
     */
    private ExchangeRecordDetailsActivity target;

    /**
     * Kept only so that unbind can detach the listener from the back view.
     */
    private View ivBackView;

    public ExchangeRecordDetailsActivity_ViewBinding(ExchangeRecordDetailsActivity target) {
        // The decor view holds the whole window, so this constructor must run after the layout is
        // set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeRecordDetailsActivity_ViewBinding(final ExchangeRecordDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the stated class. The
        // quoted text names the field in the error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvExchangeState = Utils.findRequiredViewAsType(source, R.id.tvExchangeState, "field 'tvExchangeState'", TextView.class);
        target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.ivGoodsPic, "field 'ivGoodsPic'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
        target.tvExchangeScore = Utils.findRequiredViewAsType(source, R.id.tvExchangeScore, "field 'tvExchangeScore'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
        target.tvExchangeTime = Utils.findRequiredViewAsType(source, R.id.tvExchangeTime, "field 'tvExchangeTime'", TextView.class);
        // llAddress must be a LinearLayout, since the activity hides and shows it as the whole
        // receiver block.
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
        target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tvReceiverName, "field 'tvReceiverName'", TextView.class);
        target.tvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tvReceiverPhone, "field 'tvReceiverPhone'", TextView.class);
        target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tvReceiveAddress, "field 'tvReceiveAddress'", TextView.class);
        target.tvShipRemark = Utils.findRequiredViewAsType(source, R.id.tvShipRemark, "field 'tvShipRemark'", TextView.class);
        // This is found as a plain View because only its click is used, not a typed field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // The debouncing listener ignores clicks that arrive before its re-enable runs, so rapid
        // taps finish the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is ignored because onViewClicked takes no arguments.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ExchangeRecordDetailsActivity target = this.target;
        // Stops a second unbind instead of letting it null fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any callback that still reaches the activity would find these fields null.
        target.tvTitle = null;
        target.tvExchangeState = null;
        target.ivGoodsPic = null;
        target.tvGoodsName = null;
        target.tvExchangeScore = null;
        target.tvOrderNum = null;
        target.tvExchangeTime = null;
        target.llAddress = null;
        target.tvReceiverName = null;
        target.tvReceiverPhone = null;
        target.tvReceiveAddress = null;
        target.tvShipRemark = null;

        // Clearing the listener drops the anonymous listener's reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
