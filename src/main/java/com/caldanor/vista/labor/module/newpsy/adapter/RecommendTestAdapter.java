/*
 * Binds a PsyListBean test entry as a recommendation row that shows only its name and intro text,
 * each passed through the same empty-text conversion the other adapters use. It shares its item
 * type with the test list adapter.
 */
package com.caldanor.vista.labor.module.newpsy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.newpsy.model.PsyListBean;

import java.util.List;

public class RecommendTestAdapter extends BaseQuickAdapter<PsyListBean.DataDTO.ListDTO, BaseViewHolder> {
    public RecommendTestAdapter(int layoutResId, List<PsyListBean.DataDTO.ListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PsyListBean.DataDTO.ListDTO dataDTO) {
        baseViewHolder.setText(R.id.tvRecommendName,TextUtil.isEmptyConvert(dataDTO.getName()));
        baseViewHolder.setText(R.id.tvRecommendDes,TextUtil.isEmptyConvert(dataDTO.getIntro()));
    }
}
