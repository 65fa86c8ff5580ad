/*
 * Binds sports records for the one sport chosen when the adapter is built. That sport decides
 * which count field is shown, which unit label goes with it, and whether the distance block is
 * visible. Date, start time and duration are filled the same way for every sport.
 */
package com.caldanor.vista.labor.module.runningmap.adapter;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.runningmap.model.RecordAllBean;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<RecordAllBean.DataDTO.ListDTO, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime; each row is laid out for this one sport, regardless of the
     * item's own data.
     */
    private String sportsProject;

    public RecordAdapter(String sportsProject, int layoutResId, List<RecordAllBean.DataDTO.ListDTO> data) {
        super(layoutResId, data);
        this.sportsProject = sportsProject;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordAllBean.DataDTO.ListDTO item) {
        Log.e("admin", "convert:==== " + sportsProject);
        LinearLayout linearLayout = helper.getView(R.id.llIsShow);
        // Running shows the step count and makes the distance block visible again. Skipping rope
        // and sit-ups show a repetition count and hide that block. Any other value leaves those
        // views as the recycled row had them.
        if ("running".equals(sportsProject)) {
            helper.setText(R.id.tvCiAndBuName, item.getStepNum());
            helper.setText(R.id.tvSow, "步");
            linearLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.tvLi, item.getDistance());
        } else if ("skippingRope".equals(sportsProject)) {
            linearLayout.setVisibility(View.GONE);
            helper.setText(R.id.tvCiAndBuName, item.getTimes());
            helper.setText(R.id.tvSow, "个");
        } else if ("sitUps".equals(sportsProject)) {
            helper.setText(R.id.tvCiAndBuName, item.getTimes());
            helper.setText(R.id.tvSow, "个");
            linearLayout.setVisibility(View.GONE);
        }

        helper.setText(R.id.tvDate, item.getSportsDate());
        // Only the last 8 characters of the start time are kept, so a value ending in "08:30:15"
        // shows just that part. This requires at least 8 characters, otherwise substring throws.
        helper.setText(R.id.tvTime, item.getStartTime().substring(item.getStartTime().length() - 8));
        helper.setText(R.id.tvHao, item.getUseTime());
    }
}
