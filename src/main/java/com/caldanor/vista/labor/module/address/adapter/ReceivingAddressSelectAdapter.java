/*
 * Renders the same row as ReceivingAddressAdapter and adds selection state and an edit hook. The
 * check icon follows the item's isSelected flag on every bind, and a tap on iv_edit is registered
 * as a child-view click for the host to handle.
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

public class ReceivingAddressSelectAdapter extends BaseQuickAdapter<ReceivingAddressListBean.DataBean, BaseViewHolder> {

    public ReceivingAddressSelectAdapter(int layoutResId, List<ReceivingAddressListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceivingAddressListBean.DataBean item) {
        String address = TextUtil.isEmptyConvert(item.getAddress());
        String adr = address;
        if (item.getIsDefault() == 1) {
            adr = "<font color='#F13232'>[默认] </font>" + address;
        }
        ((TextView) helper.getView(R.id.tv_address)).setText(Html.fromHtml(adr));
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getUserName()));
        helper.setText(R.id.tv_tel, TextUtil.hideStr(TextUtil.isEmptyConvert(item.getUserPhone()), 3, 4));

        // Both branches set an image because row views are recycled; setting only the checked icon
        // would leave a reused row showing the previous item's check.
        if (item.isSelected()) {
            helper.setImageResource(R.id.iv_check, R.drawable.icon_address_checked);
        } else {
            helper.setImageResource(R.id.iv_check, R.drawable.icon_address_unchecked);
        }

        // BaseQuickAdapter reports this click to its item-child click listener, not the whole-row
        // item click listener, so the host tells edit taps from row taps there.
        helper.addOnClickListener(R.id.iv_edit);
    }
}
