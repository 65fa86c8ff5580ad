/*
 * Binds a worker post row: avatar, name, time and question text, then the comma-separated filePath
 * images, then comment and like counts, the like icon and the clickable child views. Images go to
 * one of two layouts: a single large view (ivMessage), or a row (llPic) of two or three
 * thumbnails. Each branch sets the visibility of both layouts, because a recycled row may still
 * show the other one. Child clicks are reported through the adapter's item-child click listener,
 * keyed by view id.
 */
package com.caldanor.vista.labor.module.main.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.main.bean.MyWorkerListBean;

import java.util.List;

public class MyWorkersTeamAdapter extends BaseQuickAdapter<MyWorkerListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Entry-count thresholds on the split filePath: exactly two fills two thumbnails, and three or
     * more fill all three.
     */
    private static final int IMAGE_NUMBER_THREE = 3;
    private static final int IMAGE_NUMBER_TWO = 2;
    private RequestManager glide;

    public MyWorkersTeamAdapter(int layoutResId, List<MyWorkerListBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWorkerListBean.DataBean.ListBean item) {
        // ivMessage is the large single-image view; it is held as iv_pic_4 and is loaded only in
        // the one-entry case.
        ImageView iv_pic_1 = helper.getView(R.id.ivPicOne);
        ImageView iv_pic_2 = helper.getView(R.id.ivPicTwo);
        ImageView iv_pic_3 = helper.getView(R.id.ivPicThree);
        ImageView iv_pic_4 = helper.getView(R.id.ivMessage);

        //头像
        GlideShowUtils.loadCircleImage(glide, item.getHeadAvatar(), (ImageView) helper.getView(R.id.ivHeader), R.drawable.icon_default_header);
        //姓名
        helper.setText(R.id.tvUserName, TextUtil.isEmptyConvert(item.getNickName()));
        //时间
        helper.setText(R.id.tvTime, TextUtil.isEmptyConvert(item.getCreateTime()));
        //内容
        helper.setText(R.id.tvMessage, TextUtil.isEmptyConvert(item.getQuestion()));

        String filePath = item.getFilePath();
        //判断内容是否有多少图片？0，1，小于3，大于等于3
        if (!TextUtil.isEmpty(filePath)) {
            // String.split drops trailing empty strings, so "u1,u2," yields 2 entries, while
            // "u1,u2,u3,u4" yields 4 and takes the three-or-more branch.
            String[] split = filePath.split(",");
            if (split.length == IMAGE_NUMBER_TWO) {
                GlideShowUtils.loadFromUrlGlobalPlaceholder(glide, split[0], iv_pic_1);
                GlideShowUtils.loadFromUrlGlobalPlaceholder(glide, split[1], iv_pic_2);
                helper.setGone(R.id.ivMessage, false);
                helper.setVisible(R.id.llPic, true);
                iv_pic_1.setVisibility(View.VISIBLE);
                iv_pic_2.setVisibility(View.VISIBLE);
                // The third thumbnail is hidden explicitly because a recycled row may have shown
                // it for a three-image post.
                helper.getView(R.id.ivPicThree).setVisibility(View.GONE);
            } else if (split.length >= IMAGE_NUMBER_THREE) {
                // With four or more entries, only the first three are loaded; the rest are not
                // shown.
                helper.setGone(R.id.ivMessage, false);
                helper.setVisible(R.id.llPic, true);
                GlideShowUtils.loadFromUrlGlobalPlaceholder(glide, split[0], iv_pic_1);
                GlideShowUtils.loadFromUrlGlobalPlaceholder(glide, split[1], iv_pic_2);
                GlideShowUtils.loadFromUrlGlobalPlaceholder(glide, split[2], iv_pic_3);
                iv_pic_1.setVisibility(View.VISIBLE);
                iv_pic_2.setVisibility(View.VISIBLE);
                iv_pic_3.setVisibility(View.VISIBLE);
            } else {
                // A single entry goes to the large view, and the thumbnail row is removed from
                // layout with GONE.
                helper.setVisible(R.id.ivMessage, true);
                helper.setGone(R.id.llPic, false);
                GlideShowUtils.loadFromUrlGlobalPlaceholder(glide, split[0], iv_pic_4);
            }
        } else {
            // No image path means neither image layout takes space in the row.
            helper.setGone(R.id.ivMessage, false);
            helper.setGone(R.id.llPic, false);
        }
        //评论数量
        helper.setText(R.id.tvDiscussCount, String.valueOf(item.getCommonQuantity()));
        //点赞数量
        helper.setText(R.id.tvFavorCount, String.valueOf(item.getPraisePoints()));
        ImageView iv_favor = helper.getView(R.id.ivFavor);
        //点赞状态，1已点赞
        if (item.getPraiseStatus() == 1) {
            // Only status 1 shows the checked icon; every other value gets the unchecked one.
            GlideShowUtils.loadFromResource(glide, R.drawable.icon_favor_checked, iv_favor);
        } else {
            GlideShowUtils.loadFromResource(glide, R.drawable.icon_favor_uncheck, iv_favor);
        }
        //加入点击事件
        helper.addOnClickListener(R.id.rlShare);
        helper.addOnClickListener(R.id.llDiscuss);
        helper.addOnClickListener(R.id.llFavor);
        helper.addOnClickListener(R.id.ivMessage);
        // The three thumbnail ids are registered even when some are hidden, so the click handler
        // can tell by view id which image was tapped.
        helper.addOnClickListener(R.id.ivPicOne);
        helper.addOnClickListener(R.id.ivPicTwo);
        helper.addOnClickListener(R.id.ivPicThree);
    }
}
