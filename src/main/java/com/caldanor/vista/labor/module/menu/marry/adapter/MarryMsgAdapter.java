/*
 * Binds chat conversation entries to message rows. Each row shows the last content, the latest
 * time, the other party's name and avatar, and an unread dot. The other party is chosen per row by
 * comparing the entry's receiver code with the logged-in user's code from UserInfoManager.
 */
package com.caldanor.vista.labor.module.menu.marry.adapter;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.db.entity.InformationChildBean;
import com.caldanor.vista.labor.core.view.CircleImageView;

import java.util.List;

/**
 * @description: 婚恋消息页面适配器
 */
public class MarryMsgAdapter extends BaseQuickAdapter<InformationChildBean, BaseViewHolder> {
    /**
     * Shared Glide request manager supplied by the caller for avatar loads.
     */
    private RequestManager glide;

    public MarryMsgAdapter(int layoutResId, List<InformationChildBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InformationChildBean testBean) {
        baseViewHolder.setText(R.id.tv_message, TextUtil.isEmptyConvert(testBean.getContent()));
        baseViewHolder.setText(R.id.tv_time, TextUtil.isEmptyConvert(testBean.getLatestTime()));
        // The icon is made visible on every bind, so a recycled row shows an avatar in both
        // branches below.
        baseViewHolder.setVisible(R.id.iv_icon, true);
        // If the current user is the receiver, the row shows the sender's name and avatar;
        // otherwise it shows the receiver's. getReceiveUserCode must be non-null, because equals
        // is called on it.
        if (testBean.getReceiveUserCode().equals(UserInfoManager.getUserCode(mContext))) {
            baseViewHolder.setText(R.id.tv_title, TextUtil.isEmptyConvert(testBean.getSendUserName()));
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(testBean.getSendUserAvatar()),
                    (CircleImageView) baseViewHolder.getView(R.id.iv_icon),R.drawable.icon_default_header,true);
        } else {
            baseViewHolder.setText(R.id.tv_title, TextUtil.isEmptyConvert(testBean.getReceiveUserName()));
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(testBean.getReceiveUserIcon()),
                    (CircleImageView) baseViewHolder.getView(R.id.iv_icon),R.drawable.icon_default_header,true);
        }
        // Any positive unread count shows the red dot. Zero or below hides it, which also clears
        // the dot on recycled rows.
        if (testBean.getUnRead() > 0) {
            baseViewHolder.setVisible(R.id.iv_red_point, true);
        } else {
            baseViewHolder.setVisible(R.id.iv_red_point, false);
        }
    }
}
