/*
 * Binds each store bean to a row showing its name and a tick. The tick follows the bean's select
 * flag, which WriteOffCheckStoreActivity changes before it refreshes the adapter.
 */
package com.caldanor.vista.labor.module.writeOff.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.writeOff.bean.WriteOffCheckStoreBean;

import java.util.List;

/**
 * 核销门店选择
 */
public class WriteOffCheckStoreAdapter extends BaseQuickAdapter<WriteOffCheckStoreBean.DataBean, BaseViewHolder> {
    public WriteOffCheckStoreAdapter(int layoutResId, List<WriteOffCheckStoreBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WriteOffCheckStoreBean.DataBean item) {
        // setVisible keeps the tick's space when it is hidden, so row content does not shift as
        // the selection moves.
        helper.setText(R.id.tv_item_name, TextUtil.isEmptyConvert(item.getName()));
        //选中的门店显示对勾
        helper.setVisible(R.id.iv_item_gou, item.isSelect());
    }
}
