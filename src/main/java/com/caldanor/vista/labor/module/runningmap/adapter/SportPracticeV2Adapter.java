/*
 * Binds practice entries. Each item's sport name selects the label background, the card
 * background, an icon and a display name. The row also shows today's total and exposes a start
 * button whose taps go to the host through the base adapter's child-click mechanism.
 */
package com.caldanor.vista.labor.module.runningmap.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.runningmap.model.SportJoinBean;

import java.util.List;

public class SportPracticeV2Adapter extends BaseQuickAdapter<SportJoinBean.DataDTO, BaseViewHolder> {


    public SportPracticeV2Adapter(int layoutResId, List<SportJoinBean.DataDTO> data) {

        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportJoinBean.DataDTO item) {

        String sportsProject = item.getSportsProject();

        // Only the three known sport values restyle the row; any other value keeps whatever the
        // recycled row was last given.
        if ("running".equals(sportsProject)) {
            helper.setBackgroundRes(R.id.tvType, R.drawable.bg_running_type_v2);
            helper.setBackgroundRes(R.id.rlContainer, R.drawable.bg_running_practice_v2);
            helper.setImageResource(R.id.ivType, R.drawable.icon_practice_running_v2);
            helper.setText(R.id.tvType, "健步走");
        } else if ("skippingRope".equals(sportsProject)) {
            helper.setBackgroundRes(R.id.tvType, R.drawable.bg_jump_type_v2);
            helper.setBackgroundRes(R.id.rlContainer, R.drawable.bg_jump_practice_v2);
            helper.setImageResource(R.id.ivType, R.drawable.icon_practice_jump);
            helper.setText(R.id.tvType, "跳绳");
        } else if ("sitUps".equals(sportsProject)) {
            helper.setBackgroundRes(R.id.tvType, R.drawable.bg_sit_up_type_v2);
            helper.setBackgroundRes(R.id.rlContainer, R.drawable.bg_sit_up_practice_v2);
            helper.setImageResource(R.id.ivType, R.drawable.icon_practice_situp);
            helper.setText(R.id.tvType, "仰卧起坐");
        }

        helper.setText(R.id.tvPracticeCount, item.getTodayTotal());

        // Registers btnStart as a child-click view, so taps reach the OnItemChildClickListener set
        // on the adapter rather than the item-click listener. It is done on each bind, alongside
        // the rest of the row setup.
        helper.addOnClickListener(R.id.btnStart);
    }
}
