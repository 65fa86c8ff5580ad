/*
 * Binds each group tag to a pill label. When the item's choose flag is set, the label gets red
 * text and a red outline; otherwise it gets gray text and a gray outline.
 */
package com.caldanor.vista.labor.module.menu.work.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.menu.work.bean.WorkStatusBean;

import java.util.List;

/**
 * 十大群体标签：选中为红框红字，未选为灰框灰字
 */
public class FlagAdapter extends BaseQuickAdapter<WorkStatusBean.DataDTO, BaseViewHolder> {

    public FlagAdapter(int layoutResId, List<WorkStatusBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkStatusBean.DataDTO item) {
        // The text passes through TextUtil.isEmptyConvert instead of going to setText raw.
        helper.setText(R.id.tv_flag, TextUtil.isEmptyConvert(item.getItemValue()));
        // Both branches set the text colour and the background because recycled holders keep the
        // styling of the previous row. Styling only one branch would leave stale red or gray on
        // reused labels.
        if (item.isChoose()) {
            helper.setTextColor(R.id.tv_flag, mContext.getResources().getColor(R.color.red_f13232));
            helper.setBackgroundRes(R.id.tv_flag, R.drawable.sh_all_white_red_line_50);
        } else {
            helper.setTextColor(R.id.tv_flag, mContext.getResources().getColor(R.color.gray_999999));
            helper.setBackgroundRes(R.id.tv_flag, R.drawable.sh_all_white_gray_line_50);
        }
    }
}
