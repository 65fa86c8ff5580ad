/*
 * Binds each mentor row of the entrepreneurship list: the name, a start-to-end time range, the
 * answer count and a round avatar loaded through the caller's Glide RequestManager, with a default
 * header drawable as fallback. The ask button is hidden when the signed-in user's id equals the
 * row's userId, and taps on it go to the adapter's child-click listener.
 */
package com.caldanor.vista.labor.module.menu.entrepreneurship.adapter;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.module.menu.entrepreneurship.bean.EntrepreneurshipTeacherListBean;

import java.util.List;

public class EntrepreneurshipListAdapter extends BaseQuickAdapter<EntrepreneurshipTeacherListBean.DataBeanX.ListBean, BaseViewHolder> {

    /**
     * Caller-supplied Glide request manager, reused for every avatar load so image requests follow
     * the caller's lifecycle.
     */
    private RequestManager glide;

    public EntrepreneurshipListAdapter(int layoutResId, List<EntrepreneurshipTeacherListBean.DataBeanX.ListBean> data,RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, EntrepreneurshipTeacherListBean.DataBeanX.ListBean item) {
        helper.setText(R.id.tv_username,TextUtil.isEmptyConvert(item.getName()));
        // Each end goes through isEmptyConvert separately and the hyphen is always added, e.g.
        // start 09:00 and end 17:00 give "09:00-17:00".
        helper.setText(R.id.tv_time,TextUtil.isEmptyConvert(item.getStartime())+"-"+TextUtil.isEmptyConvert(item.getEndTime()));
        helper.setText(R.id.tv_ask_count,String.valueOf(item.getAnswerCount()));

        /**
         * 头像
         */
        GlideShowUtils.GlidePicture(glide,TextUtil.isEmptyConvert(item.getHeadImg()),(CircleImageView) helper.getView(R.id.iv_header),R.drawable.icon_default_header,true);
        /**
         * 导师本人不显示提问按钮
         */

        if (UserInfoManager.getUserId(mContext).equals(item.getUserId())){
            // setGone with false removes the button from layout; the else branch shows it again
            // because a recycled holder may still carry the hidden state from a mentor's own row.
            helper.setGone(R.id.tv_ask,false);
        }else{
            helper.setVisible(R.id.tv_ask,true);
        }
        // Child clicks arrive with the row position, which the listener uses to find the mentor
        // that was tapped.
        helper.addOnClickListener(R.id.tv_ask);
    }
}
