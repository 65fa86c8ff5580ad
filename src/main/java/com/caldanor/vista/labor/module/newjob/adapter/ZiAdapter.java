/*
 * Binds each information entry into a row with its title, a publisher line and its published time.
 */
package com.caldanor.vista.labor.module.newjob.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.menu.psychology.bean.PsyLawInformationBean;

import java.util.List;

public class ZiAdapter extends BaseQuickAdapter<PsyLawInformationBean.DataBean.ListBean, BaseViewHolder> {

    public ZiAdapter(int layoutResId, List<PsyLawInformationBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PsyLawInformationBean.DataBean.ListBean item) {
        helper.setText(R.id.tvTitle, TextUtil.isEmptyConvert(item.getTitle()));
        // The publisher name is converted before the fixed label is prepended, so the label
        // appears even when the name is empty.
        helper.setText(R.id.tvAuthor, "发布单位：" + TextUtil.isEmptyConvert(item.getLaborName()));
        helper.setText(R.id.tvTime, item.getPublishedTime());
    }
}
