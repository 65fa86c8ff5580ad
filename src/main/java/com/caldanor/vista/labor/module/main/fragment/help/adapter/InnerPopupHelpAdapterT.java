/*
 * Renders popup category entries like the other popup adapter, but marks the selected entry by
 * text color alone.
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

public class InnerPopupHelpAdapterT extends BaseQuickAdapter<PopUpWindowItemBean, BaseViewHolder> {

    public InnerPopupHelpAdapterT(int layoutResId, @Nullable List<PopUpWindowItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopUpWindowItemBean item) {
        helper.setText(R.id.tv_item, item.getItemName());
        // Checked items use red text and the others gray. The background is never touched here, so
        // it stays whatever the row layout defines.
        if (item.isCheckedStaus()) {
            helper.setTextColor(R.id.tv_item, ContextCompat.getColor(mContext, R.color.red_f13232));
        } else {
            helper.setTextColor(R.id.tv_item, ContextCompat.getColor(mContext, R.color.gray_666666));
        }

    }
}
