/*
 * Binds each score rule to a row showing the task name and its rule text, with both passed through
 * TextUtil.isEmptyConvert.
 */
package com.caldanor.vista.labor.module.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.score.bean.ScoreRuleBean;

import java.util.List;

/**
 * 用户获取积分规则
 */
public class UserScoreRuleAdapter extends BaseQuickAdapter<ScoreRuleBean.DataBean, BaseViewHolder> {
    public UserScoreRuleAdapter(int layoutResId, List<ScoreRuleBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreRuleBean.DataBean item) {
        // Converts each value before display, so a missing task name or rule still gives text for
        // the row.
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getTaskName()));
        helper.setText(R.id.tv_value, TextUtil.isEmptyConvert(item.getTaskRule()));
    }
}
