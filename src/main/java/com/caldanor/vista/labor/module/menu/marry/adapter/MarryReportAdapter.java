/*
 * Binds one report record into a list row, showing its creation time, its audit status text
 * coloured by status code, and a tag label. The base adapter calls convert for each row it binds
 * and supplies mContext, which is used to resolve colours.
 */
package com.caldanor.vista.labor.module.menu.marry.adapter;

import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryReportListBean;

import java.util.List;

public class MarryReportAdapter extends BaseQuickAdapter<MarryReportListBean.DataBean.ListBean, BaseViewHolder> {

    private RequestManager glide;

    public MarryReportAdapter(int layoutResId, List<MarryReportListBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;

    }

    @Override
    protected void convert(BaseViewHolder helper, MarryReportListBean.DataBean.ListBean item) {
        helper.setText(R.id.tvTime, TextUtil.isEmptyConvert(item.getCreateTime()));
        // The status view is fetched directly because its text colour is set below, which the
        // holder's text helper does not do.
        TextView text = helper.getView(R.id.tvState);

        // Code 1 turns the status text green, and codes 2 to 5 turn it dark. Any other code sets
        // no colour, so the row keeps whatever colour its recycled view last had.
        switch (item.getAuditStatus()) {
            case 1:
                text.setTextColor(Utils.getColor(mContext, R.color.green_3d996d));
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                text.setTextColor(Utils.getColor(mContext, R.color.black_3c3c41));
                break;
        }
        helper.setText(R.id.tvState, TextUtil.isEmptyConvert(item.getAuditStatusName()));
        helper.setText(R.id.tvPersonDetail, String.valueOf(item.getTaglvname()));

    }
}
