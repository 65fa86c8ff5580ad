/*
 * Fills one row of the collected-posts list: avatar, nickname, creation time, question text,
 * picture thumbnails, discussion and like counts, and the like icon. The picture layout depends on
 * how many entries the comma-separated file path splits into. Two entries, or three or more, fill
 * the llPic strip. A single entry uses the standalone ivMessage image. An empty path hides both.
 * Share, discussion, like and picture views are registered through addOnClickListener, so their
 * taps reach the owning screen through BaseQuickAdapter's item-child click callback instead of
 * being handled here.
 */
package com.caldanor.vista.labor.module.user.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.user.bean.MyCollectPostBean;

import java.util.List;

/**
 * 我收藏的帖子列表适配器
 */
public class UserCollectionAdapterV2 extends BaseQuickAdapter<MyCollectPostBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Thresholds compared against the number of split path entries.
     */
    private static final int IMAGE_NUMBER_TWO = 2;
    private static final int IMAGE_NUMBER_THREE = 3;

    private RequestManager glide;

    public UserCollectionAdapterV2(int layoutResId, List<MyCollectPostBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectPostBean.DataBean.ListBean item) {
        // mImageViewSub is the single large picture used when the path yields just one entry.
        ImageView mImageViewOne = helper.getView(R.id.ivPicOne);
        ImageView mImageViewTwo = helper.getView(R.id.ivPicTwo);
        ImageView mImageViewThree = helper.getView(R.id.ivPicThree);
        ImageView mImageViewSub = helper.getView(R.id.ivMessage);

        GlideShowUtils.loadCircleImage(glide, item.getHeadAvatar(),
                helper.getView(R.id.ivHeader), R.drawable.icon_default_header);
        helper.setText(R.id.tvUserName, TextUtil.isEmptyConvert(item.getNickName()));
        helper.setText(R.id.tvTime, TextUtil.isEmptyConvert(item.getCreateTime()));
        helper.setText(R.id.tvMessage, TextUtil.isEmptyConvert(item.getQuestion()));

        String imagsUrl = item.getFilePath();
        if (!TextUtil.isEmpty(imagsUrl)) {
            // Java's split drops trailing empty strings, so "a.jpg,b.jpg" gives 2 entries while
            // "a.jpg," gives 1.
            String[] imageLists = imagsUrl.split(",");
            // With exactly two pictures the third thumbnail is set GONE, so the strip lays out
            // only two.
            if (imageLists.length == IMAGE_NUMBER_TWO) {
                GlideShowUtils.loadFromUrlGlobalPlaceholder(glide, imageLists[0], mImageViewOne);
                GlideShowUtils.loadFromUrlGlobalPlaceholder(glide, imageLists[1], mImageViewTwo);
                helper.setGone(R.id.ivMessage, false);
                helper.setVisible(R.id.llPic, true);
                mImageViewOne.setVisibility(View.VISIBLE);
                mImageViewTwo.setVisibility(View.VISIBLE);
                helper.getView(R.id.ivPicThree).setVisibility(View.GONE);
            } else if (imageLists.length >= IMAGE_NUMBER_THREE) {
                helper.setGone(R.id.ivMessage, false);
                helper.setVisible(R.id.llPic, true);

                GlideShowUtils.loadFromUrlGlobalPlaceholder(glide, imageLists[0], mImageViewOne);
                GlideShowUtils.loadFromUrlGlobalPlaceholder(glide, imageLists[1], mImageViewTwo);
                GlideShowUtils.loadFromUrlGlobalPlaceholder(glide, imageLists[2], mImageViewThree);
                mImageViewOne.setVisibility(View.VISIBLE);
                mImageViewTwo.setVisibility(View.VISIBLE);
                mImageViewThree.setVisibility(View.VISIBLE);
            } else {
                helper.setVisible(R.id.ivMessage, true);
                helper.setGone(R.id.llPic, false);
                GlideShowUtils.loadFromUrlGlobalPlaceholder(glide, imageLists[0], mImageViewSub);
            }
        } else {
            // A null or empty path hides both picture areas.
            helper.setGone(R.id.ivMessage, false);
            helper.setGone(R.id.llPic, false);
        }
        helper.setText(R.id.tvDiscussCount, String.valueOf(item.getCommonQuantity()));
        helper.setText(R.id.tvFavorCount, String.valueOf(item.getPraisePoints()));
        ImageView favorImage = helper.getView(R.id.ivFavor);
        // A praise status of 1 loads the checked icon; any other value loads the unchecked one.
        // Both branches load an image, so a recycled row never keeps the previous item's state.
        if (item.getPraiseStatus() == 1) {
            GlideShowUtils.loadFromResource(glide, R.drawable.icon_favor_checked, favorImage);
        } else {
            GlideShowUtils.loadFromResource(glide, R.drawable.icon_favor_uncheck, favorImage);
        }
        // These ids are reported to the adapter's child-click listener, and that listener tells
        // the taps apart by view id.
        helper.addOnClickListener(R.id.rlShare);
        helper.addOnClickListener(R.id.llDiscuss);
        helper.addOnClickListener(R.id.llFavor);
        helper.addOnClickListener(R.id.ivMessage);
        helper.addOnClickListener(R.id.ivPicOne);
        helper.addOnClickListener(R.id.ivPicTwo);
        helper.addOnClickListener(R.id.ivPicThree);
    }
}
