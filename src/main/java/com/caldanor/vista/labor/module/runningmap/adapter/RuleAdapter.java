/*
 * Binds rule or news entries into rows with a title and a publish time. A cover block is shown and
 * filled through the supplied Glide manager only when the item has a cover URL, and collapsed
 * otherwise.
 */
package com.caldanor.vista.labor.module.runningmap.adapter;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.runningmap.model.RuleListBean;

import java.util.List;

public class RuleAdapter extends BaseQuickAdapter<RuleListBean.DataBean.ListBean, BaseViewHolder> {

    private RequestManager glide;

    public RuleAdapter(int layoutResId, List<RuleListBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, RuleListBean.DataBean.ListBean item) {

        ImageView ivCoverPic = helper.getView(R.id.ivCoverPic);

        // setGone(id, false) hides the cover block; setGone(id, true) shows it again,
        // so a recycled row that once hid it shows the cover when the item has one.
        if (TextUtil.isEmpty(item.getCoverPic())) {
            helper.setGone(R.id.llCoverPic, false);
        } else {
            helper.setGone(R.id.llCoverPic, true);
            // The image is requested only in the visible branch, so items without a cover trigger
            // no load. Their ImageView may still hold an older picture, but it sits inside the
            // hidden block.
            GlideShowUtils.GlidePicture(glide, item.getCoverPic(), ivCoverPic, R.drawable.icon_activity_item_default, false);
        }

        helper.setText(R.id.tvTitle, item.getNewsTitle());
        helper.setText(R.id.tvPublishTime, item.getPublishTime());
    }
}
