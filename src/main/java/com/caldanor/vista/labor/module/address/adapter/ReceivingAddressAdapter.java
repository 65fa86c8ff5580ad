/*
 * Binds each receiving-address record to a list row: the address goes to tv_address through
 * Html.fromHtml so a default address can carry a colored [默认] prefix, while the name and the phone
 * (passed through TextUtil.hideStr with 3 and 4) go to plain text views.
 */
package com.caldanor.vista.labor.module.address.adapter;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.address.bean.ReceivingAddressListBean;

import java.util.List;

public class ReceivingAddressAdapter extends BaseQuickAdapter<ReceivingAddressListBean.DataBean, BaseViewHolder> {

    public ReceivingAddressAdapter(int layoutResId, List<ReceivingAddressListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceivingAddressListBean.DataBean item) {
        String address = TextUtil.isEmptyConvert(item.getAddress());
        String adr = address;
        // Only the value 1 marks the default address; any other value shows the address without
        // the prefix.
        if (item.getIsDefault() == 1){
            adr = "<font color='#F13232'>[默认] </font>" + address;
        }
        ((TextView) helper.getView(R.id.tv_address)).setText(Html.fromHtml(adr));
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getUserName()));
        helper.setText(R.id.tv_tel, TextUtil.hideStr(TextUtil.isEmptyConvert(item.getUserPhone()), 3, 4));
    }
}
