/*
 * Shows one history log per row: company name, service period and work description. The edit and
 * delete icons are registered as child click targets, so the owning screen decides what each tap
 * does.
 */
package com.caldanor.vista.labor.module.team.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.team.model.HistoryLogBean;

import java.util.List;

/**
 * 历史日志列表：企业名称、服务时间（"开始,结束"）、工作描述；编辑、删除按钮
 */
public class HistoryLogAdapter extends BaseQuickAdapter<HistoryLogBean.DataDTO.ListDTO, BaseViewHolder> {

    public HistoryLogAdapter(int layoutResId, List<HistoryLogBean.DataDTO.ListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryLogBean.DataDTO.ListDTO item) {
        helper.setText(R.id.tvHistoryName, TextUtil.isEmptyConvert(item.getEntName()));
        // jobDate holds the start and end joined by a comma, and every comma is replaced with 至.
        // For example, "A,B" is shown as "A至B". A value with no comma is shown unchanged.
        helper.setText(R.id.tvHistoryTime, TextUtil.isEmptyConvert(item.getJobDate()).replace(",", "至"));
        helper.setText(R.id.tvHistoryDes, TextUtil.isEmptyConvert(item.getRemark()));
        // Both icons report through the same item-child click listener, so the listener has to
        // tell them apart by view id.
        helper.addOnClickListener(R.id.ivHistoryEdit);
        helper.addOnClickListener(R.id.ivHistoryDelete);
    }
}
