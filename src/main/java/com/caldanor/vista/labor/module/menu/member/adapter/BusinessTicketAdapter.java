/*
 * Shows each coupon ticket with its name, a validity range, its amount and a claim button. The
 * button's image and enabled state follow recStatus, and taps on the button reach the host through
 * the child-click listener.
 */
package com.caldanor.vista.labor.module.menu.member.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.menu.member.bean.BusinessDetailsBean;

import java.util.List;

public class BusinessTicketAdapter extends BaseQuickAdapter<BusinessDetailsBean.DataBean.TicketListBean,BaseViewHolder> {
    public BusinessTicketAdapter(int layoutResId, List<BusinessDetailsBean.DataBean.TicketListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessDetailsBean.DataBean.TicketListBean item) {
        helper.setText(R.id.tv_ticket_name, TextUtil.isEmptyConvert(item.getName()));
        String startTime=TextUtil.isEmptyConvert(item.getStartTime());
        String endTime=TextUtil.isEmptyConvert(item.getEndTime());
        // Keeps only the text before the first space of each timestamp and turns its dashes into
        // slashes, then joins the two results with "-". For example, a value shaped like
        // "yyyy-MM-dd HH:mm" becomes "yyyy/MM/dd".
        helper.setText(R.id.tv_time,startTime.split(" ")[0].replace("-","/")+"-"+endTime.split(" ")[0].replace("-","/"));
        helper.setText(R.id.tv_show_money,TextUtil.isEmptyConvert(("￥"+item.getAmount())));
        ImageView iv_get_ticket=helper.getView(R.id.iv_get_ticket);
        // Only a recStatus of 0 leaves the button enabled with the normal image. Any other value
        // shows the received image and disables the view so it ignores taps.
        if(item.getRecStatus()==0){
            iv_get_ticket.setImageResource(R.drawable.icon_receive_immediately_small);
            iv_get_ticket.setEnabled(true);
        }else {
            iv_get_ticket.setImageResource(R.drawable.icon_receive_immediately_small_have_received);
            iv_get_ticket.setEnabled(false);
        }

        // The child click is registered on every bind, even for disabled buttons. The disabled
        // state is what keeps a received ticket's button from firing.
        helper.addOnClickListener(R.id.iv_get_ticket);

    }
}
