/*
 * Binds a worker-space feed post: avatar, author, organization, time and content, then the
 * comma-separated cover pictures, counts, like icon and clickable children. One or two pictures
 * show only the first one in the large iv_message view, while three or more fill the
 * three-thumbnail row ll_pic. Each branch sets the visibility of both views, so a recycled row
 * does not keep the other layout.
 */
package com.caldanor.vista.labor.module.main.adapter;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.module.main.bean.WorkerSpaceListBean;

import java.util.List;

public class WorkerSpaceNewsAdapter extends BaseQuickAdapter<WorkerSpaceListBean.DataBean.ListBean, BaseViewHolder> {
    private RequestManager glide;
    private List<WorkerSpaceListBean.DataBean.ListBean> data;

    /**
     * The list is passed to the base adapter and also kept in the data field.
     */
    public WorkerSpaceNewsAdapter(int layoutResId, List<WorkerSpaceListBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.data = data;
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkerSpaceListBean.DataBean.ListBean item) {
        //头像
        GlideShowUtils.GlidePicture(glide, item.getAvatarImg(), (CircleImageView) helper.getView(R.id.iv_header), R.drawable.icon_default_header, false);
        //作者
        helper.setText(R.id.tv_username, TextUtil.isEmptyConvert(item.getUserName()));
        //组织
        helper.setText(R.id.tv_organization, TextUtil.isEmptyConvert(item.getUserLaborName()));
        //时间
        helper.setText(R.id.tv_time, TextUtil.isEmptyConvert(item.getCreateTime()));
        //内容
        helper.setText(R.id.tv_message, TextUtil.isEmptyConvert(item.getContent()));

        //判断内容是否有图片？0，1，小于3，大于等于三
        if (TextUtil.isEmpty(item.getCoverPictures())) {
            helper.setGone(R.id.iv_message, false);
            helper.setGone(R.id.ll_pic, false);
        } else {
            // Counts the entries once; each load below splits the string again to pick its entry.
            int length = item.getCoverPictures().split(",").length;
            // "a,b" gives length 2, so only "a" is shown and the second picture of a pair is not
            // displayed.
            if (length == 1 || length == 2) {
                GlideShowUtils.GlidePicture(glide, item.getCoverPictures().split(",")[0], (ImageView) helper.getView(R.id.iv_message), R.drawable.icon_activity_item_default, true);
                helper.setVisible(R.id.iv_message, true);
                helper.setGone(R.id.ll_pic, false);
            } else if (length >= 3) {
                // "a,b,c,d" gives length 4 and loads a, b and c; any entries past the third are
                // not shown.
                GlideShowUtils.GlidePicture(glide, item.getCoverPictures().split(",")[0], (ImageView) helper.getView(R.id.iv_pic_1), R.drawable.icon_activity_item_default, true);
                GlideShowUtils.GlidePicture(glide, item.getCoverPictures().split(",")[1], (ImageView) helper.getView(R.id.iv_pic_2), R.drawable.icon_activity_item_default, true);
                GlideShowUtils.GlidePicture(glide, item.getCoverPictures().split(",")[2], (ImageView) helper.getView(R.id.iv_pic_3), R.drawable.icon_activity_item_default, true);
                // The single-image view is removed so it cannot appear beside the thumbnail row.
                helper.setGone(R.id.iv_message, false);
                helper.setVisible(R.id.ll_pic, true);
            } else {
                // Reached only for a count below one, and it binds the same way as the one-or-two
                // case.
                GlideShowUtils.GlidePicture(glide, item.getCoverPictures().split(",")[0], (ImageView) helper.getView(R.id.iv_message), R.drawable.icon_activity_item_default, true);
                helper.setVisible(R.id.iv_message, true);
                helper.setGone(R.id.ll_pic, false);
            }
        }

        //评论数量
        helper.setText(R.id.tv_discuss_count, String.valueOf(item.getCommonQuantity()));
        //点赞数量
        helper.setText(R.id.tv_favor_count, String.valueOf(item.getPraisePoints()));
        ImageView iv_favor = helper.getView(R.id.iv_favor);
        //点赞状态	1:已点赞
        if (item.getPraiseStatus() == 1) {
            // Only status 1 shows the checked heart; any other value shows the unchecked one.
            GlideShowUtils.GlidePicture(glide, R.drawable.icon_favor_checked, iv_favor);
        } else {
            GlideShowUtils.GlidePicture(glide, R.drawable.icon_favor_uncheck, iv_favor);
        }
        //添加点击事件
        helper.addOnClickListener(R.id.rl_share);//点击分享
        helper.addOnClickListener(R.id.ll_discuss);//点击评论
        helper.addOnClickListener(R.id.ll_favor);//点击点赞
        helper.addOnClickListener(R.id.iv_message);//点击内容
        // The thumbnails are registered even when the row is hidden, so a handler can tell from
        // the view id which picture was tapped.
        helper.addOnClickListener(R.id.iv_pic_1);
        helper.addOnClickListener(R.id.iv_pic_2);
        helper.addOnClickListener(R.id.iv_pic_3);
    }
}
