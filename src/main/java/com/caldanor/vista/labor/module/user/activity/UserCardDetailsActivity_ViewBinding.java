/*
 * Connects UserCardDetailsActivity's fields to views in the given root by id and keeps the three
 * clickable views so unbind can detach them. Each lookup fails with an exception naming the field
 * when the view is missing or of the wrong type. unbind may run only once: it clears the target's
 * fields and listeners and then forbids any later call.
 */
package com.caldanor.vista.labor.module.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

/**
 * Binds the views of UserCardDetailsActivity and routes the back, address and redeem clicks to onViewClicked.
 */
public class UserCardDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. unbind checks it for null to reject a second call.
     */
    private UserCardDetailsActivity target;

    /**
     * The three clickable views are kept here only so unbind can remove their listeners later.
     */
    private View llGoodsAddressView;

    private View tvScoreExchangeView;

    private View ivBackView;

    public UserCardDetailsActivity_ViewBinding(UserCardDetailsActivity target) {
        // When no root is given, the window's decor view is used as the root, so every id is
        // searched across the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    public UserCardDetailsActivity_ViewBinding(final UserCardDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not the given class.
        // The quoted description is what the error message names.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvShowMoney = Utils.findRequiredViewAsType(source, R.id.tv_show_money, "field 'tvShowMoney'", TextView.class);
        target.tvShowName = Utils.findRequiredViewAsType(source, R.id.tv_show_name, "field 'tvShowName'", TextView.class);
        target.tvUsedStatus = Utils.findRequiredViewAsType(source, R.id.tv_used_status, "field 'tvUsedStatus'", TextView.class);
        target.tvRedeemCode = Utils.findRequiredViewAsType(source, R.id.tv_redeem_code, "field 'tvRedeemCode'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
        target.tvCardDetails = Utils.findRequiredViewAsType(source, R.id.tv_card_details, "field 'tvCardDetails'", TextView.class);
        target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
        target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
        target.llTvRedeemCode = Utils.findRequiredViewAsType(source, R.id.ll_tv_redeem_code, "field 'llTvRedeemCode'", LinearLayout.class);
        target.tv_shiyong = Utils.findRequiredViewAsType(source, R.id.tv_shiyong, "field 'tv_shiyong'", TextView.class);
        target.ll_shiyong = Utils.findRequiredViewAsType(source, R.id.ll_shiyong, "field 'll_shiyong'", LinearLayout.class);
        target.ivLineCode = Utils.findRequiredViewAsType(source, R.id.iv_line_code, "field 'ivLineCode'", ImageView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        target.rlQrCode = Utils.findRequiredViewAsType(source, R.id.rl_qr_code, "field 'rlQrCode'", RelativeLayout.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        target.tvMsg3 = Utils.findRequiredViewAsType(source, R.id.tv_msg3, "field 'tvMsg3'", TextView.class);
        // This view is both stored in a field and wired to onViewClicked, so it is looked up once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.ll_goods_address, "field 'llGoodsAddress' and method 'onViewClicked'");
        target.llGoodsAddress = Utils.castView(view, R.id.ll_goods_address, "field 'llGoodsAddress'", LinearLayout.class);
        llGoodsAddressView = view;
        // The debouncing listener drops taps that arrive while an earlier click is still being
        // handled. onViewClicked gets the tapped view, so it can branch on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvGoodsAddress = Utils.findRequiredViewAsType(source, R.id.tv_goods_address, "field 'tvGoodsAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_score_exchange, "field 'tvScoreExchange' and method 'onViewClicked'");
        target.tvScoreExchange = Utils.castView(view, R.id.tv_score_exchange, "field 'tvScoreExchange'", TextView.class);
        tvScoreExchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back icon is only wired to the click method and stored locally. The activity has no
        // field for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserCardDetailsActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so even a failure partway through leaves the
        // binding marked as used.
        this.target = null;

        target.tv_title = null;
        target.tvMoney = null;
        target.tvShowMoney = null;
        target.tvShowName = null;
        target.tvUsedStatus = null;
        target.tvRedeemCode = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvCardDetails = null;
        target.tv_shop = null;
        target.llCode = null;
        target.llTvRedeemCode = null;
        target.tv_shiyong = null;
        target.ll_shiyong = null;
        target.ivLineCode = null;
        target.ivQrCode = null;
        target.rlQrCode = null;
        target.tvMsg = null;
        target.tvMsg3 = null;
        target.llGoodsAddress = null;
        target.tvGoodsAddress = null;
        target.tvScoreExchange = null;

        // Listeners are removed so the views stop holding a reference back to the activity through
        // the click callbacks.
        llGoodsAddressView.setOnClickListener(null);
        llGoodsAddressView = null;
        tvScoreExchangeView.setOnClickListener(null);
        tvScoreExchangeView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
