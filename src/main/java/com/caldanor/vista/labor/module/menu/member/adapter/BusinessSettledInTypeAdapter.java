/*
 * Renders business settle-in type options as a name with a check icon. Both views are marked
 * selected only when the item's select field equals "1".
 */
package com.caldanor.vista.labor.module.menu.member.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.menu.member.bean.BusinessTypeBean;

import java.util.List;

public class BusinessSettledInTypeAdapter extends BaseQuickAdapter<BusinessTypeBean.DataBean, BaseViewHolder> {
    public BusinessSettledInTypeAdapter(int layoutResId, List<BusinessTypeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessTypeBean.DataBean item) {

        TextView tv_item_name = helper.getView(R.id.tv_item_name);
        ImageView iv_checked = helper.getView(R.id.iv_checked);

        tv_item_name.setText(TextUtil.isEmptyConvert(item.getItemValue()));
        // Putting the literal first means a null select value cannot throw and simply counts as
        // unselected. Both branches set the state explicitly because recycled row views would
        // otherwise keep the selection of the row they showed before.
        if("1".equals(item.getSelect())){
            //选中
            tv_item_name.setSelected(true);
            iv_checked.setSelected(true);
        }else{
            tv_item_name.setSelected(false);
            iv_checked.setSelected(false);
        }
    }


}
