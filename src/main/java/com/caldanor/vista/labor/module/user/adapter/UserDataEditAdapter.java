/*
 * Shows each company query result as one name line in tv_name. The adapter holds no state beyond
 * the list given to BaseQuickAdapter and registers no click targets.
 */
package com.caldanor.vista.labor.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.menu.join.bean.CompanyQueryListBeanV2;

import java.util.List;

public class UserDataEditAdapter extends BaseQuickAdapter<CompanyQueryListBeanV2.DataBeans.DataBean, BaseViewHolder> {
    public UserDataEditAdapter(int layoutResId, List<CompanyQueryListBeanV2.DataBeans.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyQueryListBeanV2.DataBeans.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }

}
