/*
 * Binds one entry of the write-off detail list to a row with the user's name and the time of the
 * write-off.
 */
package com.caldanor.vista.labor.module.writeOff.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.writeOff.bean.WriteOffHistoryDetailsBean;

import java.util.List;

/**
 * 核销详情：核销用户及时间
 */
public class WriteOffRecordItemAdapter extends BaseQuickAdapter<WriteOffHistoryDetailsBean.DataBean.RecordsBean, BaseViewHolder> {
    public WriteOffRecordItemAdapter(int layoutResId, List<WriteOffHistoryDetailsBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WriteOffHistoryDetailsBean.DataBean.RecordsBean item) {
        // Both values pass through TextUtil.isEmptyConvert before display.
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getUser_name()));
        helper.setText(R.id.tv_time, TextUtil.isEmptyConvert(item.getCreate_time()));
    }
}
