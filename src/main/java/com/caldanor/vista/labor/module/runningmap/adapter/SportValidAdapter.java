/*
 * Binds a progress card per sport entry. It shows the maximum, the padded minimum and the valid
 * total as text, and drives a CircleProgress ring with the entry's maximum and today's total. The
 * sport type then picks the today and accumulated labels, the middle icon and the sport name.
 */
package com.caldanor.vista.labor.module.runningmap.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.runningmap.model.SportJoinBean;
import com.caldanor.vista.labor.module.runningmap.view.CircleProgress;

import java.util.List;

public class SportValidAdapter extends BaseQuickAdapter<SportJoinBean.DataDTO, BaseViewHolder> {

    public SportValidAdapter(int layoutResId, List<SportJoinBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportJoinBean.DataDTO item) {
        String sportsProject = item.getSportsProject();

        helper.setText(R.id.tvRunMax, item.getMaxValue());

        String minValue = item.getMinValue();
        // Pads the minimum so shorter numbers take similar width: length 3 adds one space, 2 adds
        // two, 1 adds three ("50" becomes "50  "), other lengths are unchanged. A null minimum
        // throws on length().
        int length = minValue.length();

        if (length == 3) {
            helper.setText(R.id.tvRunMin, minValue+ " ");
        } else if (length == 2) {
            helper.setText(R.id.tvRunMin, minValue+ "  ");

        } else if (length == 1) {
            helper.setText(R.id.tvRunMin, minValue+ "   ");

        } else {
            helper.setText(R.id.tvRunMin, minValue);

        }
        helper.setText(R.id.tvRunAll, item.getValidTotal());
        CircleProgress circleRun = helper.getView(R.id.circleRun);
        // Both values go through Float.parseFloat, so the maximum and today's total must be
        // numeric strings. A null or non-numeric value throws and stops binding this row.
        circleRun.setMaxValue(Float.parseFloat(item.getMaxValue()));
        circleRun.setValue(Float.parseFloat(item.getTodayTotal()));


        // Only the labels, icon and name vary by sport; an unknown sport keeps whatever the reused
        // view showed.
        if ("running".equals(sportsProject)) {
            helper.setText(R.id.tvTodayTips, "今日步数");
            helper.setText(R.id.tvTodayValid, "累计有效步数");
            helper.setImageResource(R.id.ivMidIcon, R.drawable.ic_record_run);
            helper.setText(R.id.ivMidText, "健步走");

        } else if ("skippingRope".equals(sportsProject)) {
            helper.setText(R.id.tvTodayTips, "今日次数");
            helper.setText(R.id.tvTodayValid, "累计有效次数");
            helper.setImageResource(R.id.ivMidIcon, R.drawable.ic_record_jump);
            helper.setText(R.id.ivMidText, "跳绳");

        } else if ("sitUps".equals(sportsProject)) {
            helper.setText(R.id.tvTodayTips, "今日次数");
            helper.setText(R.id.tvTodayValid, "累计有效次数");
            helper.setImageResource(R.id.ivMidIcon, R.drawable.ic_record_yang);
            helper.setText(R.id.ivMidText, "仰卧起坐");
        }
    }
}
