/*
 * Shows the sports a practice includes. Each item's name picks one of three styles, each with its
 * own container background, icon, display name and text colour. A name outside those three leaves
 * the row's previous styling unchanged, because nothing is reset before the branches run.
 */
package com.caldanor.vista.labor.module.runningmap.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.runningmap.model.IncludeSportBean;

import java.util.List;

public class SportShowAdapter extends BaseQuickAdapter<IncludeSportBean, BaseViewHolder> {

    public SportShowAdapter(int layoutResId, List<IncludeSportBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncludeSportBean item) {
        String name = item.getName();
        // The name is matched exactly and case-sensitively by equals on the constant, so a null
        // name falls through every branch instead of throwing.
        if ("running".equals(name)) {
            helper.setBackgroundRes(R.id.rlRunContainer, R.drawable.icon_bg_practice_run);
            helper.setImageResource(R.id.ivIcon, R.drawable.icon_practice_run);
            helper.setText(R.id.tvSportName, "健步走");
            helper.setTextColor(R.id.tvSportName, ContextCompat.getColor(mContext, R.color.red_ff0000));
        } else if ("skippingRope".equals(name)) {
            helper.setBackgroundRes(R.id.rlRunContainer, R.drawable.icon_bg_practice_jump);
            helper.setImageResource(R.id.ivIcon, R.drawable.icon_practice_jump);
            helper.setText(R.id.tvSportName, "跳绳");
            helper.setTextColor(R.id.tvSportName, ContextCompat.getColor(mContext, R.color.blue_0035D5));
        } else if ("sitUps".equals(name)) {
            helper.setBackgroundRes(R.id.rlRunContainer, R.drawable.icon_bg_practice_situp);
            helper.setImageResource(R.id.ivIcon, R.drawable.icon_practice_situp);
            helper.setText(R.id.tvSportName, "仰卧起坐");
            helper.setTextColor(R.id.tvSportName, ContextCompat.getColor(mContext, R.color.purple_980098));
        }
    }
}
