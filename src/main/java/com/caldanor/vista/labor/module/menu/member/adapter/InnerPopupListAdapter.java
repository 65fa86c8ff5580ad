/*
 * Lists popup menu items, each with a check mark and a name whose color follows the item's checked
 * flag. The host can override the check drawable and the checked text color through the two
 * setters. A value of -1 in either field means the built-in default is used.
 */
package com.caldanor.vista.labor.module.menu.member.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.menu.member.bean.PopUpWindowItemBean;

import java.util.List;

public class InnerPopupListAdapter extends BaseQuickAdapter<PopUpWindowItemBean, BaseViewHolder> {


    //文案颜色
    private int textColor = -1;
    //勾图片
    private int drawable = -1;

    public InnerPopupListAdapter(int layoutResId, List<PopUpWindowItemBean> data) {
        super(layoutResId, data);

    }

    /**
     * The setters only change fields read in convert, so rows that are already bound keep their
     * old look until they are bound again.
     */
    public void setTextColor(int color) {

        textColor = color;
    }

    public void setCheckedDrawable(int drawable) {
        this.drawable = drawable;
    }



    @Override
    protected void convert(BaseViewHolder helper, PopUpWindowItemBean item) {
        helper.setText(R.id.tv_item_name, item.getItemName());
        if (drawable != -1) {
            helper.setBackgroundRes(R.id.iv_item_gou, drawable);
        }else{
            helper.setBackgroundRes(R.id.iv_item_gou, R.drawable.icon_city_gou);
        }
        // Unchecked rows hide the mark and always use black text, whatever textColor is set to.
        if (item.isCheckedStaus()) {
            helper.setVisible(R.id.iv_item_gou, true);
            if (textColor!=-1){
                helper.setTextColor(R.id.tv_item_name, mContext.getResources().getColor(textColor));
            }else {
                helper.setTextColor(R.id.tv_item_name, mContext.getResources().getColor(R.color.red_f13232));
            }
        } else {
            helper.setVisible(R.id.iv_item_gou, false);
            helper.setTextColor(R.id.tv_item_name, mContext.getResources().getColor(R.color.black_141414));
        }
    }
}
