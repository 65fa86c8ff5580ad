/*
 * Fills one message-list row per InformationChildBean, with the look chosen by the realm string
 * fixed at construction. The system realm shows a notice icon and the item title. The college
 * online realm shows the title with no icon but with a divider. Any other realm is shown as a
 * person-to-person thread, with the other party's name and a Glide-loaded avatar. Every row gets
 * content, time and an unread red dot.
 */
package com.caldanor.vista.labor.module.main.fragment.message.adapter;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.db.entity.InformationChildBean;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.module.main.fragment.message.entity.MsgRealmEntity;

import java.util.List;

public class MarryMessageAdapter extends BaseQuickAdapter<InformationChildBean, BaseViewHolder> {


    /**
     * Compared as constant.equals(msgRealm), so a null or unknown realm falls through to the
     * person-to-person branch.
     */
    private String msgRealm;
    private RequestManager glide;

    public MarryMessageAdapter(int layoutResId, List<InformationChildBean> data, RequestManager glide, String msgRealm) {
        super(layoutResId, data);
        this.glide = glide;
        this.msgRealm = msgRealm;
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationChildBean item) {
        helper.setText(R.id.tv_message, TextUtil.isEmptyConvert(item.getContent()));
        helper.setText(R.id.tv_time, TextUtil.isEmptyConvert(item.getLatestTime()));
        if (MsgRealmEntity.MSG_REALM_SYSTEM.equals(msgRealm)) {
            // In BaseViewHolder, setGone(false) sets GONE and frees the space, while
            // setVisible(false) sets INVISIBLE and keeps it. Each branch sets every toggled view
            // because rows are recycled.
            helper.setGone(R.id.iv_header_avatar, false);
            helper.setVisible(R.id.iv_icon, true);
            helper.setText(R.id.tv_title, TextUtil.isEmptyConvert(item.getTitle()));
            helper.setImageResource(R.id.iv_icon, R.drawable.icon_message_notice);
            helper.setGone(R.id.view_line, false);
        } else if (MsgRealmEntity.MSG_REALM_COLLEGE_ONLINE.equals(msgRealm)) {
            helper.setGone(R.id.iv_header_avatar, false);
            helper.setGone(R.id.iv_icon, false);
            helper.setText(R.id.tv_title, TextUtil.isEmptyConvert(item.getTitle()));
            helper.setVisible(R.id.view_line, true);
        } else {
            helper.setGone(R.id.iv_icon, false);
            helper.setVisible(R.id.iv_header_avatar, true);
            // The receiver code must be non-null. If the current user is the receiver, the sender
            // is shown; otherwise the receiver is. For example, with user code A and an item sent
            // from B to A, the row shows B's name and B's avatar.
            if (item.getReceiveUserCode().equals(UserInfoManager.getUserCode(mContext))) {
                helper.setText(R.id.tv_title, TextUtil.isEmptyConvert(item.getSendUserName()));
                // icon_default_header is passed as the fallback image for the avatar load.
                GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getSendUserAvatar()), (CircleImageView) helper.getView(R.id.iv_header_avatar), R.drawable.icon_default_header, true);
            } else {
                helper.setText(R.id.tv_title, TextUtil.isEmptyConvert(item.getReceiveUserName()));
                GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getReceiveUserIcon()), (CircleImageView) helper.getView(R.id.iv_header_avatar), R.drawable.icon_default_header, true);
            }
            helper.setGone(R.id.view_line, false);
        }
        // Both cases are set explicitly so that a recycled row cannot keep a previous row's dot.
        // For example, unRead 3 shows the dot and 0 hides it, while keeping its space.
        if (item.getUnRead() > 0) {
            helper.setVisible(R.id.iv_red_point, true);
        } else {
            helper.setVisible(R.id.iv_red_point, false);
        }
    }
}
