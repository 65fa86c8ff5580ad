/*
 * Binds merchant list entries to rows showing a logo, name, popularity count, coupon count and
 * address. The logo is loaded through a Glide RequestManager supplied by the caller.
 */
package com.caldanor.vista.labor.module.menu.member.adapter;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.menu.member.bean.BusinessListBean;

import java.util.List;

public class MemberBusinessListAdapter extends BaseQuickAdapter<BusinessListBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * The caller's RequestManager is kept for every bind, so image loads follow the lifecycle that
     * manager belongs to.
     */
    private RequestManager glide;

    public MemberBusinessListAdapter(int layoutResId, List<BusinessListBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessListBean.DataBean.ListBean item) {
        // The same default logo resource is passed in both drawable slots of the helper call.
        GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getLogo()), (ImageView) helper.getView(R.id.iv_logo),
                R.drawable.icon_business_logi_default, R.drawable.icon_business_logi_default, true);
        helper.setText(R.id.tv_business_name, TextUtil.isEmptyConvert(item.getName()));
        // The browse count follows its label with no separator, while the ticket count is placed
        // after a space. Both values are concatenated as they are, with no empty-value conversion.
        helper.setText(R.id.tv_business_hot_count, "热度" + item.getBrowse());
        helper.setText(R.id.tv_activity, "优惠券 " + item.getTicketNum());
        helper.setText(R.id.tv_business_address, TextUtil.isEmptyConvert(item.getAddress()));


    }
}
