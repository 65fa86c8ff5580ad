/*
 * Renders one chat bubble per ConversationBean. When the item's tag is true, a time header is
 * shown, built by turning createTime into a stamp with DateUtils.dateToStamp and formatting it
 * with WeChatDateTime.getTimePoint. Messages whose sender code matches the current user's code go
 * in the right bubble with the user's own stored avatar. All other messages go in the left bubble
 * with the sender's avatar.
 */
package com.caldanor.vista.labor.module.main.fragment.message.adapter;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.DateUtils;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.WeChatDateTime;
import com.caldanor.vista.labor.core.util.db.entity.ConversationBean;
import com.caldanor.vista.labor.core.view.CircleImageView;

import java.text.ParseException;
import java.util.List;

public class MessageConversationAdapter extends BaseQuickAdapter<ConversationBean, BaseViewHolder> {
    private RequestManager glide;

    public MessageConversationAdapter(int layoutResId, List<ConversationBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConversationBean item) {
        if (item.getTag()) {
            helper.setVisible(R.id.tv_show_time, true);
            try {
                helper.setText(R.id.tv_show_time, new WeChatDateTime().getTimePoint(
                        DateUtils.dateToStamp(TextUtil.isEmptyConvert(item.getCreateTime()))));

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            helper.setGone(R.id.tv_show_time, false);
        }
        // The send code must be non-null. For example, with user code A, an item whose send code
        // is A goes to the right side and any other code goes to the left.
        if (item.getSendUserCode().equals(UserInfoManager.getUserCode(mContext))) {
            helper.setVisible(R.id.rl_right, true);
            helper.setGone(R.id.rl_left, false);
            helper.setText(R.id.tv_right, TextUtil.isEmptyConvert(item.getContent()));
            // The right avatar comes from UserInfoManager, not from the item, because on this side
            // the sender is the current user.
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(UserInfoManager.getHeadAvatar(mContext)), (CircleImageView) helper.getView(R.id.iv_header_right), R.drawable.icon_default_header, true);
        } else {
            // Both sides are toggled on every bind so that a recycled row never shows both
            // bubbles.
            helper.setVisible(R.id.rl_left, true);
            helper.setGone(R.id.rl_right, false);
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getSendUserAvatar()), (CircleImageView) helper.getView(R.id.iv_header_left), R.drawable.icon_default_header, true);
            helper.setText(R.id.tv_left, TextUtil.isEmptyConvert(item.getContent()));
        }
    }
}
