/*
 * Binds one card per sport entry in a recycler list, styling it by the entry's sport type. The
 * sport type is "running", "skippingRope" or "sitUps", and it sets the background, icon, label
 * colours, the check-in rule text and the optional draw rule text. The state given to the
 * constructor applies to every row. The bound views are registered as child click targets, so the
 * host receives taps through the adapter's child click callback.
 */
package com.caldanor.vista.labor.module.runningmap.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.runningmap.model.SportJoinBean;

import java.util.List;

public class SportShowV2Adapter extends BaseQuickAdapter<SportJoinBean.DataDTO, BaseViewHolder> {


    /**
     * Set once in the constructor and the same for all rows; only the value 2 changes binding, in
     * which case the go-sport button reads that the sports meet has ended and is disabled.
     */
    private int state;

    public SportShowV2Adapter(int layoutResId, List<SportJoinBean.DataDTO> data, int state) {
        super(layoutResId, data);
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, SportJoinBean.DataDTO item) {
        String sportsProject = item.getSportsProject();

        if (state == 2) {
            helper.setText(R.id.btnGoSport, "运动会已结束");
            TextView view = helper.getView(R.id.btnGoSport);
            view.setEnabled(false);
        }

        // Any sport value other than the three handled ones leaves background, icon, colours and
        // rule texts as the reused view already had them; only the counts and click targets below
        // are set.
        if ("running".equals(sportsProject)) {
            helper.setBackgroundRes(R.id.rlContainer, R.drawable.sh_sport_running_item_bg);
            helper.setImageResource(R.id.ivIcon, R.drawable.icon_sport_tag_running);
            helper.setTextColor(R.id.tvSportLabel, ContextCompat.getColor(mContext, R.color.sport_running));
            helper.setTextColor(R.id.tvSignLabel, ContextCompat.getColor(mContext, R.color.sport_running));
            helper.setText(R.id.tvSignLabel, "累计有效步数");

            // The check-in rule adds a distance clause only when a minimum distance is present;
            // for example min 5000, distance 3000, max 100000 gives
            // "打卡规则：单日满5000步且距离满3000米，累计上限100000步".
            if (TextUtil.isEmpty(item.getMinDistanceValue())) {
                helper.setText(R.id.tvSignRules, "打卡规则：单日满" + item.getMinValue() + "步，累计上限" + item.getMaxValue() + "步");
            } else {
                helper.setText(R.id.tvSignRules, "打卡规则：单日满" + item.getMinValue() + "步" + "且距离满" + item.getMinDistanceValue() + "米，累计上限" + item.getMaxValue() + "步");
            }

            // The draw rule row is hidden when there is no threshold and shown again when there
            // is one, so a recycled row matches its entry.
            if (TextUtil.isEmpty(item.getDrawThreshold())) {
                helper.setGone(R.id.tvDrawRules, false);
            } else {
                helper.setGone(R.id.tvDrawRules, true);

                // Same pattern for the draw rule: a distance draw threshold appends "且距离满…米" after
                // the step threshold.
                if (TextUtil.isEmpty(item.getDistanceDrawThreshold())) {
                    helper.setText(R.id.tvDrawRules, "抽奖规则：单日满" + item.getDrawThreshold() + "步");
                } else {
                    helper.setText(R.id.tvDrawRules, "抽奖规则：单日满" + item.getDrawThreshold() + "步且距离满" + item.getDistanceDrawThreshold() + "米");
                }
            }

        } else if ("skippingRope".equals(sportsProject)) {

            // Skipping rope and sit-ups count repetitions ("个") instead of steps and have no
            // distance clause in either rule.
            helper.setText(R.id.tvSignLabel, "累计有效个数");
            helper.setBackgroundRes(R.id.rlContainer, R.drawable.sh_sport_jump_item_bg);
            helper.setImageResource(R.id.ivIcon, R.drawable.icon_sport_tag_jump);
            helper.setTextColor(R.id.tvSportLabel, ContextCompat.getColor(mContext, R.color.sport_jump));
            helper.setTextColor(R.id.tvSignLabel, ContextCompat.getColor(mContext, R.color.sport_jump));
            helper.setText(R.id.tvSignRules, "打卡规则：单日满" + item.getMinValue() + "个，累计上限" + item.getMaxValue() + "个");

            if (TextUtil.isEmpty(item.getDrawThreshold())) {
                helper.setGone(R.id.tvDrawRules, false);
            } else {
                helper.setText(R.id.tvDrawRules, "抽奖规则：单日满" + item.getDrawThreshold() + "个");
                helper.setGone(R.id.tvDrawRules, true);
            }

        } else if ("sitUps".equals(sportsProject)) {

            helper.setText(R.id.tvSignLabel, "累计有效个数");
            helper.setBackgroundRes(R.id.rlContainer, R.drawable.sh_sport_sit_up_item_bg);
            helper.setImageResource(R.id.ivIcon, R.drawable.icon_sport_tag_sit_up);
            helper.setTextColor(R.id.tvSportLabel, ContextCompat.getColor(mContext, R.color.sport_sit_up));
            helper.setTextColor(R.id.tvSignLabel, ContextCompat.getColor(mContext, R.color.sport_sit_up));
            helper.setText(R.id.tvSignRules, "打卡规则：单日满" + item.getMinValue() + "个，累计上限" + item.getMaxValue() + "个");

            if (TextUtil.isEmpty(item.getDrawThreshold())) {
                helper.setGone(R.id.tvDrawRules, false);
            } else {
                helper.setText(R.id.tvDrawRules, "抽奖规则：单日满" + item.getDrawThreshold() + "个");
                helper.setGone(R.id.tvDrawRules, true);
            }

        }


        // Both counts are concatenated with a trailing space, so any value type prints through its
        // string form.
        helper.setText(R.id.tvSignCount, item.getValidTotal() + " ");
        helper.setText(R.id.tvSportCount, item.getTodayTotal() + " ");


        // Registered on every bind, so each reused view keeps reporting taps for the item it now
        // shows.
        helper.addOnClickListener(R.id.btnGoSport);
        helper.addOnClickListener(R.id.tvSportLabel);
        helper.addOnClickListener(R.id.ivSportMore);
        helper.addOnClickListener(R.id.tvSignLabel);
        helper.addOnClickListener(R.id.ivSignMore);
    }
}
