/*
 * Binds one commodity write-off record to a row with the user's name and the creation time. It
 * backs the list in WriteOffGoodsRecordListActivity.
 */
package com.caldanor.vista.labor.module.writeOff.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.writeOff.bean.WriteOffGoodsRecordBean;

import java.util.List;

/**
 * 商品核销记录：兑换用户及时间
 */
public class WriteOffGoodsRecordItemAdapter extends BaseQuickAdapter<WriteOffGoodsRecordBean.DataBean.ListBean, BaseViewHolder> {
    public WriteOffGoodsRecordItemAdapter(int layoutResId, List<WriteOffGoodsRecordBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WriteOffGoodsRecordBean.DataBean.ListBean item) {
        // Both values pass through TextUtil.isEmptyConvert before display. The time string is
        // shown exactly as the reply gives it, without reformatting.
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getUserName()));
        helper.setText(R.id.tv_time, TextUtil.isEmptyConvert(item.getCreateTime()));
    }
}
