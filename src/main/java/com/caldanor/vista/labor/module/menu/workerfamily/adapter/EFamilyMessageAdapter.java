/*
 * Fills one row of the message board from a MsgBoardListBean entry. The row shows the avatar,
 * nickname, creation time and question text, then lays out pictures from a comma-separated
 * filePath, then shows the discussion count, the praise count and a praise icon chosen by
 * praiseStatus. Share, discuss, favour and each picture view are registered as child clicks, so
 * the host handles them through BaseQuickAdapter's item-child click listener and not inside this
 * class.
 */
package com.caldanor.vista.labor.module.menu.workerfamily.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.main.bean.MsgBoardListBean;

import java.util.List;

public class EFamilyMessageAdapter extends BaseQuickAdapter<MsgBoardListBean.DataBean.ListBean, BaseViewHolder> {
    private List<MsgBoardListBean.DataBean.ListBean> data;
    private RequestManager glide;

    public EFamilyMessageAdapter(int layoutResId, List<MsgBoardListBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.data = data;
        this.glide = glide;

    }

    @Override
    protected void convert(BaseViewHolder holder, MsgBoardListBean.DataBean.ListBean bean) {
        ImageView ivPicOne = holder.getView(R.id.ivPicOne);
        ImageView ivPicTwo = holder.getView(R.id.ivPicTwo);
        ImageView ivPicThree = holder.getView(R.id.ivPicThree);
        ImageView ivMessage = holder.getView(R.id.ivMessage);

        //头像
        ImageView iv_header = holder.getView(R.id.ivHeader);
        // Loads the avatar as a circle, with icon_default_header as the default image.
        GlideShowUtils.loadCircleImage(glide, bean.getHeadAvatar(), iv_header, R.drawable.icon_default_header);

        holder.setText(R.id.tvUserName, TextUtil.isEmptyConvert(bean.getNickName()));
        holder.setText(R.id.tvTime, TextUtil.isEmptyConvert(bean.getCreateTime()));
        holder.setText(R.id.tvMessage, TextUtil.isEmptyConvert(bean.getQuestion()));

        //显示图片，最多显示3张
        String filePath = bean.getFilePath();
        if (!TextUtil.isEmpty(filePath)) {
            // The number of comma-separated paths picks the layout. Two paths fill ivPicOne and
            // ivPicTwo and hide the third slot. Three or more fill all three slots and ignore the
            // rest, so "a,b,c,d" shows a, b and c. One path goes into the single larger ivMessage
            // instead of the llPic row.
            String[] imgUrl = filePath.split(",");
            if (imgUrl.length == 2) {
                GlideShowUtils.loadFromUrlGlobalPlaceholder(glide, imgUrl[0], ivPicOne);
                GlideShowUtils.loadFromUrlGlobalPlaceholder(glide, imgUrl[1], ivPicTwo);
                holder.setGone(R.id.ivMessage, false);
                holder.setVisible(R.id.llPic, true);
                // Each branch sets every picture view's visibility because rows are recycled, so a
                // view hidden for an earlier post would otherwise stay hidden.
                ivPicOne.setVisibility(View.VISIBLE);
                ivPicTwo.setVisibility(View.VISIBLE);
                holder.getView(R.id.ivPicThree).setVisibility(View.GONE);

            } else if (imgUrl.length >= 3) {
                holder.setGone(R.id.ivMessage, false);
                holder.setVisible(R.id.llPic, true);
                GlideShowUtils.loadFromUrlGlobalPlaceholder(glide, imgUrl[0], ivPicOne);
                GlideShowUtils.loadFromUrlGlobalPlaceholder(glide, imgUrl[1], ivPicTwo);
                GlideShowUtils.loadFromUrlGlobalPlaceholder(glide, imgUrl[2], ivPicThree);
                ivPicOne.setVisibility(View.VISIBLE);
                ivPicTwo.setVisibility(View.VISIBLE);
                ivPicThree.setVisibility(View.VISIBLE);

            } else {
                // One path, e.g. "a.jpg": the pictures row is hidden and the image loads into
                // ivMessage.
                holder.setVisible(R.id.ivMessage, true);
                holder.setGone(R.id.llPic, false);
                GlideShowUtils.loadFromUrlGlobalPlaceholder(glide, imgUrl[0], ivMessage);
            }
        } else {
            // No filePath hides both the single image and the pictures row.
            holder.setGone(R.id.ivMessage, false);
            holder.setGone(R.id.llPic, false);
        }

        //讨论数量
        holder.setText(R.id.tvDiscussCount, String.valueOf(bean.getCommonQuantity()));
        //点赞数量
        holder.setText(R.id.tvFavorCount, String.valueOf(bean.getPraisePoints()));

        //0:未点赞，1：已点赞
        ImageView iv_favor = holder.getView(R.id.ivFavor);
        // Only 1 shows the checked icon; 0 and any other value show the unchecked one.
        if (bean.getPraiseStatus() == 1) {
            GlideShowUtils.loadFromResource(glide, R.drawable.icon_favor_checked, iv_favor);
        } else {
            GlideShowUtils.loadFromResource(glide, R.drawable.icon_favor_uncheck, iv_favor);
        }

        // These ids are added on every bind. Clicks on them reach the adapter's item-child click
        // listener with the row position, not a listener set here.
        holder.addOnClickListener(R.id.rlShare);
        holder.addOnClickListener(R.id.llDiscuss);
        holder.addOnClickListener(R.id.llFavor);
        holder.addOnClickListener(R.id.ivMessage);
        holder.addOnClickListener(R.id.ivPicOne);
        holder.addOnClickListener(R.id.ivPicTwo);
        holder.addOnClickListener(R.id.ivPicThree);
    }
}
