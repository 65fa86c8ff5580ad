/*
 * Binds one feedback entry per row: author name and avatar, time, question text and view count.
 * Avatars load through the RequestManager the caller passes in, so image requests follow that
 * caller's lifecycle.
 */
package com.caldanor.vista.labor.module.main.adapter;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.module.main.bean.FeedBackListBean;

import java.util.List;

/**
 * 建议反馈列表
 */
public class FeedBackListAdapter extends BaseQuickAdapter<FeedBackListBean.DataBean.ListBean, BaseViewHolder> {
    private RequestManager glide;

    public FeedBackListAdapter(int layoutResId, List<FeedBackListBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackListBean.DataBean.ListBean item) {
        //匿名反馈不显示昵称和头像
        if (item.getIsAnonymous() == 1) {
            // Only isAnonymous equal to 1 counts as anonymous; any other value, including the int
            // default 0, shows the nickname and avatar.
            helper.setText(R.id.tv_name, R.string.anonymous_username);
            GlideShowUtils.GlidePicture(glide, R.drawable.icon_default_header, (CircleImageView) helper.getView(R.id.iv_header));
        } else {
            helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getNickName()));
            // Both branches load an image into iv_header, because rows are reused and a skipped
            // load would leave the previous entry's picture.
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getHeadAvatar()), (CircleImageView) helper.getView(R.id.iv_header), R.drawable.icon_default_header, false);
        }
        helper.setText(R.id.tv_time, TextUtil.isEmptyConvert(item.getCreateTime()));
        helper.setText(R.id.tv_content, TextUtil.isEmptyConvert(item.getQuestion()));
        helper.setText(R.id.tv_read_count, String.valueOf(item.getVisitation()));
    }
}
