/*
 * Assigns GoodsDetailsActivity's title, back image, goods image, text fields, WebView, Banner and
 * exchange button from views found by id, and nulls them all in unbind. The one-argument
 * constructor uses the window's decor view, so all ids must exist in the activity's layout.
 * Calling unbind twice throws.
 */
package com.caldanor.vista.labor.module.integralgift.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.youth.banner.Banner;

/**
 * Binds the views of GoodsDetailsActivity; its clicks are set in code, so no handler is bound here.
 */
public class GoodsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind, and null afterwards. The guard in unbind relies on
     * this.
     */
    private GoodsDetailsActivity target;

    public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
        // Must run after the content view exists, because every lookup below is required.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // iv_back is bound as an ImageView field instead of a click method, so the activity
        // attaches its own listener.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.ivGoodsPic, "field 'ivGoodsPic'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
        target.tvPostType = Utils.findRequiredViewAsType(source, R.id.tvPostType, "field 'tvPostType'", TextView.class);
        target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tvStorage, "field 'tvStorage'", TextView.class);
        target.tvExchangeNum = Utils.findRequiredViewAsType(source, R.id.tvExchangeNum, "field 'tvExchangeNum'", TextView.class);
        // The view at R.id.webView must be a WebView, or this lookup throws a class mismatch
        // error.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        // The view at R.id.banner must be an instance of the library's Banner class.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // btnDoExchange is typed as TextView, so any TextView subclass in the layout fits.
        target.btnDoExchange = Utils.findRequiredViewAsType(source, R.id.btnDoExchange, "field 'btnDoExchange'", TextView.class);
    }

    @Override
    public void unbind() {
        GoodsDetailsActivity target = this.target;
        // A second unbind fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.ivGoodsPic = null;
        target.tvGoodsName = null;
        target.tvTime = null;
        target.tvScore = null;
        target.tvPostType = null;
        target.tvStorage = null;
        target.tvExchangeNum = null;
        // unbind only drops the field references. It does not stop or release the WebView or
        // Banner.
        target.webView = null;
        target.banner = null;
        target.btnDoExchange = null;
    }
}
