/*
 * Binds each item to a row with its name and a check mark. The check mark shows only for checked
 * items, whose names use a set color resource or red by default, while unchecked names are black.
 * The setters only store resource ids that convert reads at bind time, so rows already shown keep
 * their old look until they are bound again.
 */
package com.caldanor.vista.labor.module.menu.recruit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.menu.member.bean.PopUpWindowItemBean;

import java.util.List;

public class InnerPopupListLeftAdapter extends BaseQuickAdapter<PopUpWindowItemBean, BaseViewHolder> {
    /**
     * Holds a color resource id, not a color value, because convert passes it to
     * getResources().getColor; -1 means no color was set.
     */
    private int textColor=-1;
    private  int drawable=-1;
    public InnerPopupListLeftAdapter(int layoutResId, List<PopUpWindowItemBean> data) {
        super(layoutResId, data);
    }

    public void setTextColor(int color){
        textColor=color;
    }
    public void setCheckedDrawable(int drawableGou){
        drawable=drawableGou;
    }


    @Override
    protected void convert(BaseViewHolder helper, PopUpWindowItemBean item) {
        helper.setText(R.id.tv_item_name,item.getItemName());

        if(drawable!=-1){
            helper.setBackgroundRes(R.id.iv_item_gou,drawable);
        }else {
            helper.setBackgroundRes(R.id.iv_item_gou,R.drawable.icon_city_gou);
        }

        if(item.isCheckedStaus()){
            helper.setVisible(R.id.iv_item_gou,true);
            if(textColor!=-1){
                helper.setTextColor(R.id.tv_item_name,mContext.getResources().getColor(textColor));
            }else {
                helper.setTextColor(R.id.tv_item_name,mContext.getResources().getColor(R.color.red_f13232));
            }
        }else{
            // Both branches set visibility and text color, so a recycled row that was checked
            // before goes back to a hidden check mark and black text.
            helper.setVisible(R.id.iv_item_gou,false);
            helper.setTextColor(R.id.tv_item_name,mContext.getResources().getColor(R.color.black_141414));
        }

    }
}
