/*
 * Binds a user's card records into list rows. Each row shows either the card name or, when there
 * is no name, the amount block, followed by a validity line built from the start and end times.
 */
package com.caldanor.vista.labor.module.user.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.user.bean.MyCardListBean;

import java.util.List;

/**
 * 我的卡券列表：有名称显示名称，没有名称显示面值，下面是有效期
 */
public class UserCardAdapter extends BaseQuickAdapter<MyCardListBean.DataBean.RecordsBean, BaseViewHolder> {

    public UserCardAdapter(int layoutResId, List<MyCardListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCardListBean.DataBean.RecordsBean item) {
        // Both branches set visibility because rows are recycled. For example, an empty name with
        // amount "50" gives tv_money "50", shows ll_money and sets tv_name to GONE, while any
        // non-empty name hides ll_money and shows tv_name.
        if (TextUtil.isEmpty(item.getName())) {
            helper.setText(R.id.tv_money, TextUtil.isEmptyConvert(item.getAmount()));
            helper.getView(R.id.ll_money).setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_name, false);
        } else {
            helper.setText(R.id.tv_name, item.getName());
            helper.getView(R.id.ll_money).setVisibility(View.GONE);
            helper.setVisible(R.id.tv_name, true);
        }
        helper.setText(R.id.tv_time, "有效期：" + TextUtil.isEmptyConvert(item.getStartTime()) + " ~ " + TextUtil.isEmptyConvert(item.getEndTime()));
    }
}
