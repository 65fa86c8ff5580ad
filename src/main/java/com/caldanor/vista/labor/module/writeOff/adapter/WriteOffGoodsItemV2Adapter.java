/*
 * Binds each commodity entry of the goods write-off history to a row showing its name and the
 * number of times it has been written off.
 */
package com.caldanor.vista.labor.module.writeOff.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.writeOff.bean.WriteOffGoodsHistoryV2Bean;

import java.util.List;

/**
 * 商品核销历史
 */
public class WriteOffGoodsItemV2Adapter extends BaseQuickAdapter<WriteOffGoodsHistoryV2Bean.DataBean.ListBean, BaseViewHolder> {
    public WriteOffGoodsItemV2Adapter(int layoutResId, List<WriteOffGoodsHistoryV2Bean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WriteOffGoodsHistoryV2Bean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getCommodityName()));
        // A null useNum is shown as 0, so the row never shows the word null. Otherwise the count
        // is appended after the fixed label.
        helper.setText(R.id.tv_count, "已核销 " + (item.getUseNum() == null ? 0 : item.getUseNum()));
    }
}
