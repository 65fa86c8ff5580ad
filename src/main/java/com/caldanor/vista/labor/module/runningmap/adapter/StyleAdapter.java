/*
 * Binds a list row of style news items with title, publish time and an optional cover image. The
 * cover is loaded through the RequestManager passed in, using GlideShowUtils. It falls back to a
 * default activity drawable while loading or on failure.
 */
package com.caldanor.vista.labor.module.runningmap.adapter;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.runningmap.model.StyleListBean;

import java.util.List;

public class StyleAdapter extends BaseQuickAdapter<StyleListBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Supplied by the owner so image loads follow that owner's Glide lifecycle.
     */
    private RequestManager glide;

    public StyleAdapter(int layoutResId, List<StyleListBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, StyleListBean.DataBean.ListBean item) {
        ImageView ivCoverPic = helper.getView(R.id.ivCoverPic);
        // With no cover URL the whole cover container is hidden; the else branch shows it
        // again, so a reused row does not stay hidden.
        if (TextUtil.isEmpty(item.getCoverPic())) {
            helper.setGone(R.id.llCoverPic, false);
        } else {
            helper.setGone(R.id.llCoverPic, true);
            // Loading happens only in the shown branch, so rows without a cover start no image
            // request.
            GlideShowUtils.GlidePicture(glide, item.getCoverPic(), ivCoverPic, R.drawable.icon_activity_item_default, false);
        }
        helper.setText(R.id.tvTitle, item.getNewsTitle());
        helper.setText(R.id.tvPublishTime, item.getPublishTime());

    }
}
