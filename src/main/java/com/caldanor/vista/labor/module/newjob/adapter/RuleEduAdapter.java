/*
 * Binds each education option from RuleData into a selectable chip labelled from the item. The
 * adapter only reads the item's isChoose flag, so a chip changes its look only when it is rebound
 * after that flag changes.
 */
package com.caldanor.vista.labor.module.newjob.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.newjob.model.RuleData;

import java.util.List;

public class RuleEduAdapter extends BaseQuickAdapter<RuleData.DataDTO.EDUACATIONDTO, BaseViewHolder> {
    public RuleEduAdapter(int layoutResId, List<RuleData.DataDTO.EDUACATIONDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RuleData.DataDTO.EDUACATIONDTO item) {
        helper.setText(R.id.tvShowName, TextUtil.isEmptyConvert(item.getLabel()));
        // Both branches set background and text colour, so a recycled chip never mixes chosen and
        // unchosen styling.
        if (item.isChoose()) {
            helper.setBackgroundRes(R.id.tvShowName, R.drawable.shape_choose_rule);
            helper.setTextColor(R.id.tvShowName, mContext.getResources().getColor(R.color.history_color));
        } else {
            helper.setBackgroundRes(R.id.tvShowName, R.drawable.shape_no_choose_rule);
            helper.setTextColor(R.id.tvShowName, mContext.getResources().getColor(R.color.common_text_color));
        }
    }
}
