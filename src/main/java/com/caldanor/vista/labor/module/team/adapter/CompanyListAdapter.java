/*
 * Shows one company per list row with its name and address, and marks the write-log button as a
 * child click target. The constructor only passes the row layout and the backing list to the base
 * class.
 */
package com.caldanor.vista.labor.module.team.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.team.model.CompanyListBean;

import java.util.List;

/**
 * 服务企业列表：企业名称、地址；填写日志按钮
 */
public class CompanyListAdapter extends BaseQuickAdapter<CompanyListBean.DataDTO.ListDTO, BaseViewHolder> {

    public CompanyListAdapter(int layoutResId, List<CompanyListBean.DataDTO.ListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyListBean.DataDTO.ListDTO item) {
        helper.setText(R.id.tvCompanyName, TextUtil.isEmptyConvert(item.getName()));
        helper.setText(R.id.tvCompanyAddress, TextUtil.isEmptyConvert(item.getAddress()));
        // Registering the button means its taps go to the item-child click listener that the
        // owning screen sets on this adapter. Nothing is handled inside the adapter itself.
        helper.addOnClickListener(R.id.tvWriteLog);
    }
}
