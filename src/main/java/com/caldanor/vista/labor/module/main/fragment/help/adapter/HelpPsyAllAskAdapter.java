/*
 * Binds each psychology question item to a row: the question text, creation time, asker details,
 * visit count and up to three attached pictures. The picture field is a comma-separated URL string
 * that chooses between a single large image and a three-image strip. Every image view is
 * registered as a child-click target, so the hosting screen's item-child click listener receives
 * taps on pictures.
 */
package com.caldanor.vista.labor.module.main.fragment.help.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.module.menu.psychology.bean.PsychologyAskListBean;

import java.util.List;

/**
 * 心理求助-全部提问，精选问答适配器
 */
public class HelpPsyAllAskAdapter extends BaseQuickAdapter<PsychologyAskListBean.DataBeanX.ListBean, BaseViewHolder> {


    private RequestManager glide;
    public HelpPsyAllAskAdapter(int layoutResId, @Nullable List<PsychologyAskListBean.DataBeanX.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide =glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, PsychologyAskListBean.DataBeanX.ListBean item) {
        ImageView ivPic1 = helper.getView(R.id.iv_pic_1);
        ImageView ivPic2 = helper.getView(R.id.iv_pic_2);
        ImageView ivPic3 = helper.getView(R.id.iv_pic_3);
        ImageView ivMessage = helper.getView(R.id.iv_message);
        LinearLayout llPic = helper.getView(R.id.ll_pic);
        helper.setText(R.id.tv_content, item.getQuestion());
        helper.setText(R.id.tv_time, TextUtil.isEmptyConvert(item.getCreateTime()));

        // A value of 1 shows the asker's name, labor name and avatar. Any other value hides the
        // labor name and shows the anonymous label with the default header.
        if (item.getAnonymity() == 1) {
            helper.setGone(R.id.tv_organ_name, true);
            helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getQuestionUserName()));
            helper.setText(R.id.tv_organ_name, TextUtil.isEmptyConvert(item.getQuestionLaborName()));
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getQuestionUserAvatar()), (CircleImageView) helper.getView(R.id.iv_header), R.drawable.icon_default_header, false);

        } else {
            helper.setGone(R.id.tv_organ_name, false);
            helper.setText(R.id.tv_name, R.string.anonymous_username);
            GlideShowUtils.GlidePicture(glide, R.drawable.icon_default_header, (CircleImageView) helper.getView(R.id.iv_header));
        }
        // The string is split on commas. "a.jpg" or "a.jpg,b.jpg" gives one or two entries, and
        // only the first is shown in iv_message. "a,b,c,d" gives four entries: the first three
        // fill the strip and the rest are ignored.
        if (item.getFaqs_img() != null&&item.getFaqs_img().length()>0) {
            String[] urlArr = item.getFaqs_img().split(",");
            if (urlArr.length == 2) {
                GlideShowUtils.GlidePicture(glide,urlArr[0], ivMessage, true);
                ivMessage.setVisibility(View.VISIBLE);
                llPic.setVisibility(View.GONE);
            } else if (urlArr.length >= 3) {
                GlideShowUtils.GlidePicture(glide,urlArr[0], ivPic1, true);
                GlideShowUtils.GlidePicture(glide,urlArr[1], ivPic2, true);
                GlideShowUtils.GlidePicture(glide,urlArr[2], ivPic3, true);
                ivMessage.setVisibility(View.GONE);
                llPic.setVisibility(View.VISIBLE);
            } else {
                GlideShowUtils.GlidePicture(glide,urlArr[0], ivMessage, true);
                ivMessage.setVisibility(View.VISIBLE);
                llPic.setVisibility(View.GONE);
            }
        }else{
            // With no pictures, both areas are hidden so a recycled row drops the images of its
            // previous item.
            ivMessage.setVisibility(View.GONE);
            llPic.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_count, String.valueOf(item.getVisitation()));
        // These are registered on every bind. Clicks reach the adapter's child-click listener with
        // the view id, which lets the caller tell which picture was tapped.
        helper.addOnClickListener(R.id.iv_pic_1);
        helper.addOnClickListener(R.id.iv_pic_2);
        helper.addOnClickListener(R.id.iv_pic_3);
        helper.addOnClickListener(R.id.iv_message);


    }
}
