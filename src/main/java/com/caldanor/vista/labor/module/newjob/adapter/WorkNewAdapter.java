/*
 * Binds each position entry into a row with title, salary, company, and a summary line built from
 * city, work years and education. Every displayed value goes through TextUtil.isEmptyConvert.
 */
package com.caldanor.vista.labor.module.newjob.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.newjob.model.AllPositionBean;

import java.util.List;

public class WorkNewAdapter extends BaseQuickAdapter<AllPositionBean.WorkNewListBean, BaseViewHolder> {
    public WorkNewAdapter(int layoutResId, List<AllPositionBean.WorkNewListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllPositionBean.WorkNewListBean item) {
        helper.setText(R.id.tvWorkTitle, TextUtil.isEmptyConvert(item.getTitle()));
        helper.setText(R.id.tvWorkMoney, TextUtil.isEmptyConvert(item.getSalary()));
        // Empty parts are skipped, and city and work years each add a trailing separator. City
        // "X", years "3" and education "BA" give "X  |  3  |  BA", while a city alone gives "X  |
        // ".
        String info = "";
        if (!TextUtils.isEmpty(item.getCity())) {
            info = item.getCity() + "  |  ";
        }
        if (!TextUtils.isEmpty(item.getWorkYear())) {
            info = info + item.getWorkYear() + "  |  ";
        }
        if (!TextUtils.isEmpty(item.getEdu())) {
            info = info + item.getEdu();
        }
        helper.setText(R.id.tvWorkDes, TextUtil.isEmptyConvert(info));
        helper.setText(R.id.tvWorkCompany, TextUtil.isEmptyConvert(item.getCompany()));
    }
}
