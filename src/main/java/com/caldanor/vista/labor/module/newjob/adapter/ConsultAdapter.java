/*
 * Binds each consultation entry into a list row: content, creation time, user name, a round
 * avatar, an organisation line shown only when one exists, and a view count. BaseQuickAdapter
 * calls convert for every row it binds, recycled rows included, so each visibility choice below is
 * set both ways. The message icon and picture strip are hidden on every row.
 */
package com.caldanor.vista.labor.module.newjob.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.module.newjob.model.ConsultBean;

import java.util.List;

public class ConsultAdapter extends BaseQuickAdapter<ConsultBean.DataDTO.ListDTO, BaseViewHolder> {

    public ConsultAdapter(int layoutResId, List<ConsultBean.DataDTO.ListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultBean.DataDTO.ListDTO item) {
        ImageView im_co = helper.getView(R.id.iv_message);
        LinearLayout ll_co = helper.getView(R.id.ll_pic);
        helper.setText(R.id.tv_content, TextUtil.isEmptyConvert(item.getContent()));
        helper.setText(R.id.tv_time, item.getCreateTime());

        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getUserName()));
        GlideUtils.loadNormalImgWithPlaceholderOrError(mContext, item.getHeadImage(), R.drawable.icon_default_header,
                R.drawable.icon_default_header, (CircleImageView) helper.getView(R.id.iv_header));
        // Both branches set visibility, so a recycled row never keeps the previous item's
        // organisation line.
        if (!TextUtil.isEmpty(item.getOrgName())) {
            helper.setGone(R.id.tv_organ_name,true);
            helper.setText(R.id.tv_organ_name,TextUtil.isEmptyConvert(item.getOrgName()));
        }
        else {
            helper.setGone(R.id.tv_organ_name,false);
        }
        // An empty views value shows 0 rather than a blank count.
        if (TextUtil.isEmpty(item.getViews())) {
            helper.setText(R.id.tv_count, 0 + "");
        } else {
            helper.setText(R.id.tv_count, String.valueOf(item.getViews()));
        }
        // Both are hidden unconditionally, whatever the item holds.
        im_co.setVisibility(View.GONE);
        ll_co.setVisibility(View.GONE);
    }
}
