/*
 * Shows work logs read-only: company name, service period and work description. It uses the same
 * item type as the history log list but registers no click targets.
 */
package com.caldanor.vista.labor.module.team.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.team.model.HistoryLogBean;

import java.util.List;

/**
 * 工作日志列表：企业名称、服务时间、工作描述
 */
public class WorkLogAdapter extends BaseQuickAdapter<HistoryLogBean.DataDTO.ListDTO, BaseViewHolder> {

    public WorkLogAdapter(int layoutResId, List<HistoryLogBean.DataDTO.ListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryLogBean.DataDTO.ListDTO item) {
        helper.setText(R.id.tvLogName, TextUtil.isEmptyConvert(item.getEntName()));
        // As in the history list, every comma in jobDate becomes 至, so "A,B" is shown as "A至B".
        helper.setText(R.id.tvLogTime, TextUtil.isEmptyConvert(item.getJobDate()).replace(",", "至"));
        helper.setText(R.id.tvLogDes, TextUtil.isEmptyConvert(item.getRemark()));
    }
}
