/*
 * Shows one case per list row: the adapter base class calls convert for each visible row, and
 * convert writes the item's title, publishing unit and published time into three text views. The
 * item's url field is never displayed here.
 */
package com.caldanor.vista.labor.module.team.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.team.model.CaseBean;

import java.util.List;

/**
 * 优秀案例列表：标题、发布单位、发布时间
 */
public class CaseMainAdapter extends BaseQuickAdapter<CaseBean.DataDTO.ListDTO, BaseViewHolder> {

    public CaseMainAdapter(int layoutResId, List<CaseBean.DataDTO.ListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseBean.DataDTO.ListDTO item) {
        helper.setText(R.id.tvCaseTitle, TextUtil.isEmptyConvert(item.getTitle()));
        // The label prefix is always added, so it still shows when the unit name is missing.
        helper.setText(R.id.tvCaseAuthor, "发布单位：" + TextUtil.isEmptyConvert(item.getLaborName()));
        helper.setText(R.id.tvCaseTime, TextUtil.isEmptyConvert(item.getPublishedTime()));
    }
}
