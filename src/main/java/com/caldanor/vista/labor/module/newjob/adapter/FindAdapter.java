/*
 * Binds each person entry into a row: title, status, salary, city and position, plus one summary
 * line joined from age, work years and education. Every displayed field goes through
 * TextUtil.isEmptyConvert first.
 */
package com.caldanor.vista.labor.module.newjob.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.newjob.model.AllFindBean;

import java.util.List;

public class FindAdapter extends BaseQuickAdapter<AllFindBean.FindSmallBean, BaseViewHolder> {
    public FindAdapter(int layoutResId, List<AllFindBean.FindSmallBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllFindBean.FindSmallBean item) {
        helper.setText(R.id.tvWorkTitle, TextUtil.isEmptyConvert(item.getName()));
        helper.setText(R.id.tvWorkStatus, TextUtil.isEmptyConvert(item.getJobStatus()));
        helper.setText(R.id.tvWorkMoney, TextUtil.isEmptyConvert(item.getSalary()));
        // Empty parts are skipped, and each present part except education ends in a separator. Age
        // "28", work years "5" and education "BA" give "28岁  |  5  |  BA".
        String info = "";
        if (!TextUtils.isEmpty(item.getAge())) {
            info = item.getAge() + "岁" + "  |  ";
        }
        if (!TextUtils.isEmpty(item.getWorkYear())) {
            info = info + item.getWorkYear() + "  |  ";
        }
        if (!TextUtils.isEmpty(item.getEdu())) {
            info = info + item.getEdu();
        }
        // When all three parts are empty, the empty summary string is what gets converted.
        helper.setText(R.id.tvWorkDes, TextUtil.isEmptyConvert(info));
        helper.setText(R.id.tvWorkCity, TextUtil.isEmptyConvert(item.getCity()));
        helper.setText(R.id.tvWorkPosition, TextUtil.isEmptyConvert(item.getPosition()));
    }
}
