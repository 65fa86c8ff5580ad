/*
 * Shows a list where each company-query row displays only its name in the tvShowName text view;
 * the item layout and the backing list come from the caller, and BaseQuickAdapter calls convert
 * once per bound row.
 */
package com.caldanor.vista.labor.module.menu.newjoin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.menu.join.bean.CompanyQueryListBeanV2;

import java.util.List;

public class MemberShowAdapter extends BaseQuickAdapter<CompanyQueryListBeanV2.DataBeans.DataBean, BaseViewHolder> {
    public MemberShowAdapter(int layoutResId, List<CompanyQueryListBeanV2.DataBeans.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyQueryListBeanV2.DataBeans.DataBean item) {

        // The name goes through TextUtil.isEmptyConvert before it reaches the view, the same way
        // the other screens here handle text fields.
        helper.setText(R.id.tvShowName, TextUtil.isEmptyConvert(item.getName()));

    }
}
