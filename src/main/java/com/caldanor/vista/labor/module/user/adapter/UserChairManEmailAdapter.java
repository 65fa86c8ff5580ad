/*
 * Binds the user's letters to the chairman's mailbox into list rows: letter text, creation time,
 * and a reply status label whose text and colour depend only on whether a reply is present.
 */
package com.caldanor.vista.labor.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.user.bean.MyChairEmailListBean;

import java.util.List;

/**
 * 我的主席信箱：来信内容、时间、回复状态
 */
public class UserChairManEmailAdapter extends BaseQuickAdapter<MyChairEmailListBean.DataBean.ListBean, BaseViewHolder> {

    public UserChairManEmailAdapter(int layoutResId, List<MyChairEmailListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyChairEmailListBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_content, TextUtil.isEmptyConvert(item.getContent()));
        helper.setText(R.id.tv_time, TextUtil.isEmptyConvert(item.getCreatTime()));
        // When TextUtil.isEmpty reports the reply empty, the row shows 待回复 in gray; any other
        // reply shows 已回复 in red. Both branches set text and colour, so a recycled row never keeps
        // the previous item's state.
        if (TextUtil.isEmpty(item.getReply())) {
            helper.setText(R.id.tv_reply_state, "待回复");
            helper.setTextColor(R.id.tv_reply_state, mContext.getResources().getColor(R.color.gray_999999));
        } else {
            helper.setText(R.id.tv_reply_state, "已回复");
            helper.setTextColor(R.id.tv_reply_state, mContext.getResources().getColor(R.color.red_f13232));
        }
    }
}
