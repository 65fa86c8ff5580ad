/*
 * Binds each test entry of PsyListBean to a row showing a rounded-corner cover image, the test
 * name, a taker count with a fixed suffix and a question count after a fixed label.
 */
package com.caldanor.vista.labor.module.newpsy.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.newpsy.model.PsyListBean;

import java.util.List;

public class PsyTestAdapter extends BaseQuickAdapter<PsyListBean.DataDTO.ListDTO, BaseViewHolder> {
    public PsyTestAdapter(int layoutResId, List<PsyListBean.DataDTO.ListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PsyListBean.DataDTO.ListDTO listDTO) {
        ImageView ivTestIcon = baseViewHolder.getView(R.id.ivTestIcon);
        GlideUtils.loadRoundeCornersImg(mContext, listDTO.getImgUrl(), ivTestIcon, 5);
        baseViewHolder.setText(R.id.tvTestName,TextUtil.isEmptyConvert(listDTO.getName()));
        // Here the text check runs on the raw field before the label is joined. The two counts
        // come from separate fields, getCnt and getCount.
        baseViewHolder.setText(R.id.tvTestPerson,TextUtil.isEmptyConvert(listDTO.getCnt())+"人测过");
        baseViewHolder.setText(R.id.tvTestQus,"题目数量："+TextUtil.isEmptyConvert(listDTO.getCount()));
    }
}
