/*
 * Binds contact entries, each a name and a phone number, into list rows. The dial action is
 * handled by whoever listens for child clicks on the adapter.
 */
package com.caldanor.vista.labor.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.user.bean.ContactUsBean;

import java.util.List;

/**
 * 联系我们：名称、电话，拨打按钮作为子项点击
 */
public class ContactUsAdapter extends BaseQuickAdapter<ContactUsBean.DataBean, BaseViewHolder> {

    public ContactUsAdapter(int layoutResId, List<ContactUsBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs for every bound row. The call button is registered as a child view, so a tap on it
     * reports this row's position to the adapter's item-child click listener rather than to the
     * whole-row listener.
     */
    @Override
    protected void convert(BaseViewHolder helper, ContactUsBean.DataBean item) {
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getName()));
        helper.setText(R.id.tv_tel, TextUtil.isEmptyConvert(item.getTel()));
        //拨打电话
        helper.addOnClickListener(R.id.tv_call_phone);
    }
}
