/*
 * Binds each plan entry into a row: title, code, a start-to-finish time span, contact name and
 * phone, company name, and a status badge with an optional deadline line. The status string picks
 * the badge text, colour and background, and only status "1" shows the deadline. Both views are
 * reset before the switch, so recycled rows never carry over a previous status.
 */
package com.caldanor.vista.labor.module.newjob.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.newjob.model.NewJobBean;

import java.util.List;

public class NewJobAdapter extends BaseQuickAdapter<NewJobBean.JobBean, BaseViewHolder> {
    public NewJobAdapter(int layoutResId, List<NewJobBean.JobBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewJobBean.JobBean item) {
        helper.setText(R.id.tvPlanName, TextUtil.isEmptyConvert(item.getTitle()));
        helper.setText(R.id.tvPlanCode, TextUtil.isEmptyConvert(item.getCode()));
        // The start time and finish time are joined by a fixed connector character.
        helper.setText(R.id.tvPlanTime, TextUtil.isEmptyConvert(item.getStartTime()) + "至" + item.getFinishTime());
        helper.setText(R.id.tvPlanPerson, TextUtil.isEmptyConvert(item.getName()));
        helper.setText(R.id.tvPlanPhone, TextUtil.isEmptyConvert(item.getPhone()));
        helper.setText(R.id.tvPlanJi, TextUtil.isEmptyConvert(item.getComName()));

        String status = item.getStatus();
        // For an empty status, "0" or an unknown code, the badge and deadline views are hidden,
        // so a recycled row does not keep the previous item's status styling.
        helper.setVisible(R.id.tvPlanStatus, "1".equals(status) || "2".equals(status) || "3".equals(status));
        // The deadline view is removed first, and only the "1" case brings it back.
        helper.setGone(R.id.tvBaoEnd, false);
        // A null or empty status skips the switch, which leaves the badge invisible and the
        // deadline gone.
        if (!TextUtil.isEmpty(status)) {
            switch (status) {
                // Status "0" sets nothing, so it looks the same as an unknown code.
                case "0":
                    break;
                //报名中
                case "1":
                    // For "1", the deadline line is the item's end time, passed through
                    // isEmptyConvert, with a fixed suffix, so an end time "X" reads "X截止".
                    helper.setText(R.id.tvPlanStatus, "报名中");
                    helper.setTextColor(R.id.tvPlanStatus, mContext.getResources().getColor(R.color.history_color));
                    helper.setBackgroundRes(R.id.tvPlanStatus, R.drawable.shape_baoming);
                    helper.setVisible(R.id.tvBaoEnd, true);
                    helper.setText(R.id.tvBaoEnd, TextUtil.isEmptyConvert(item.getEndTime()) + "截止");
                    break;
                //未开始
                case "2":
                    // Statuses "2" and "3" differ from each other only in badge text, colour and
                    // background drawable.
                    helper.setText(R.id.tvPlanStatus, "未开始");
                    helper.setTextColor(R.id.tvPlanStatus, mContext.getResources().getColor(R.color.no_start));
                    helper.setBackgroundRes(R.id.tvPlanStatus, R.drawable.shape_peixun);
                    // Statuses "2" and "3" pass false to setGone on the deadline view, while "1"
                    // uses setVisible; these two calls can differ in whether the view keeps its
                    // layout space.
                    helper.setGone(R.id.tvBaoEnd,false);
                    break;
                //已结束
                case "3":
                    helper.setText(R.id.tvPlanStatus, "已结束");
                    helper.setTextColor(R.id.tvPlanStatus, mContext.getResources().getColor(R.color.common_text_color));
                    helper.setBackgroundRes(R.id.tvPlanStatus, R.drawable.shape_end);
                    helper.setGone(R.id.tvBaoEnd,false);
                    break;

                default:
                    break;
            }
        }
    }
}
