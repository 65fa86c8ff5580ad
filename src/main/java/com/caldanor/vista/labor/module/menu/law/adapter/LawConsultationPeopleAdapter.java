/*
 * Binds a list of lawyers, filling each row with the lawyer's name and avatar.
 */
package com.caldanor.vista.labor.module.menu.law.adapter;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.menu.law.newBean.LawyerListBeanLM;

import java.util.List;

public class LawConsultationPeopleAdapter extends BaseQuickAdapter<LawyerListBeanLM.DataBean.ListBean, BaseViewHolder> {
    private RequestManager glide;

    public LawConsultationPeopleAdapter(int layoutResId, List<LawyerListBeanLM.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, LawyerListBeanLM.DataBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getLawyer_name());
        // A missing avatar address goes through isEmptyConvert and the loader falls back to
        // icon_default_header; the final flag is true here, while the question and answer adapters
        // pass false.
        GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getLawyer_icon()), (ImageView) helper.getView
                (R.id.iv_header), R.drawable.icon_default_header, true);
    }
}
