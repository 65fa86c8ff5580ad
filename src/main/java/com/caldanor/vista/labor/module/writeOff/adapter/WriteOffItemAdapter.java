/*
 * Binds ticket write-off history rows for both the activity list and the discount list, with one
 * flag choosing between the two row variants. convert reads the flag for every row, so
 * setIsActivity must be called before rows are bound, or followed by a refresh.
 */
package com.caldanor.vista.labor.module.writeOff.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.writeOff.bean.WriteOffHistoryBean;

import java.util.List;

/**
 * 票券核销历史（活动票券、优惠券）
 */
public class WriteOffItemAdapter extends BaseQuickAdapter<WriteOffHistoryBean.DataBean.RecordsBean, BaseViewHolder> {
    //活动票券显示所属活动
    private boolean isActivity = false;

    public WriteOffItemAdapter(int layoutResId, List<WriteOffHistoryBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    public void setIsActivity(boolean isActivity) {
        this.isActivity = isActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, WriteOffHistoryBean.DataBean.RecordsBean item) {
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getTicket_name()));
        // setGone shows the activity name when the flag is true and removes it from layout
        // otherwise. The text below is set in both cases.
        helper.setGone(R.id.tv_activity_name, isActivity);
        helper.setText(R.id.tv_activity_name, "所属活动：" + TextUtil.isEmptyConvert(item.getActivity_name()));
        // A null use_num is shown as 0.
        helper.setText(R.id.tv_count, "已核销 " + (item.getUse_num() == null ? 0 : item.getUse_num()));
    }
}
