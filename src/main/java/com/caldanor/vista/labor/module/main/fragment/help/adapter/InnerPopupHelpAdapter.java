/*
 * Renders popup category entries and styles each one as selected or unselected according to its
 * checked flag.
 */
package com.caldanor.vista.labor.module.main.fragment.help.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.menu.member.bean.PopUpWindowItemBean;

import java.util.List;

/**
 * 弹出窗口，内部popup
 * 1.分类列表
 */

public class InnerPopupHelpAdapter extends BaseQuickAdapter<PopUpWindowItemBean, BaseViewHolder> {

    public InnerPopupHelpAdapter(int layoutResId, @Nullable List<PopUpWindowItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopUpWindowItemBean item) {
        helper.setText(R.id.tv_item, item.getItemName());
        // Checked items get the red rounded background and red text; the others get a gray
        // background and gray text. Both branches set both properties, so a recycled row never
        // keeps the last item's look. The adapter must be notified after the flag changes, because
        // convert only runs on bind.
        if (item.isCheckedStaus()) {
            helper.setBackgroundRes(R.id.tv_item, R.drawable.sh_all_red_50_4);
            helper.setTextColor(R.id.tv_item, ContextCompat.getColor(mContext, R.color.red_f13232));
        } else {
            helper.setBackgroundRes(R.id.tv_item, R.drawable.sh_all_gray_50_2);
            helper.setTextColor(R.id.tv_item, ContextCompat.getColor(mContext, R.color.gray_666666));
        }

    }
}
