/*
 * Fills one list row per exchange record with the goods name, the points paid followed by the
 * suffix "积分", the pay time and the post-status label. The pay time is shortened to its first 19
 * characters. The label's text color is set from the record only when that value starts with "#".
 */
package com.caldanor.vista.labor.module.integralgift.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.integralgift.bean.ExchangeListBean;

import java.util.List;

public class ExchangeRecordAdapter extends BaseQuickAdapter<ExchangeListBean.DataBean.ListBean, BaseViewHolder> {

    public ExchangeRecordAdapter(int layoutResId, List<ExchangeListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    private static final int POST_STATUS_CONSIGNMENT=1;
    private static final int POST_STATUS_DELIVERED=2;

    @Override
    protected void convert(BaseViewHolder helper, ExchangeListBean.DataBean.ListBean item) {
        helper.setText(R.id.tvExchangeName,TextUtil.isEmptyConvert(item.getGoodsName()));
        helper.setText(R.id.tvExchangeScore,TextUtil.isEmptyConvert(item.getPayIntegral()+"积分"));

        // The length check keeps substring(0,19) from throwing; a 23-character time shows only its
        // first 19 characters, while a shorter or empty one leaves the view's text as it was.
        if (TextUtil.isNotEmpty(item.getPayTime())&&item.getPayTime().length()>=19){
            helper.setText(R.id.tvExchangeTime,TextUtil.isEmptyConvert(item.getPayTime().substring(0,19)));
        }

        helper.setText(R.id.tvExchangeState,item.getPostStatusName());
        // Color.parseColor throws on text it cannot read, so only values starting with "#" are
        // passed to it; any other value keeps the current text color.
        if (TextUtil.isNotEmpty(item.getPostStatusColor())&&item.getPostStatusColor().startsWith("#")){
            helper.setTextColor(R.id.tvExchangeState, Color.parseColor(item.getPostStatusColor()));
        }

    }
}
