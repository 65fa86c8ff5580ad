/*
 * Binds the questions put to a lawyer on the lawyer's detail page, with a placeholder mode for an
 * empty list. In normal mode each row shows the asker's identity, real or anonymous per item, plus
 * question text, time, read count and up to three thumbnails parsed from a comma-separated image
 * field. The evaluate button appears only to the asker. In placeholder mode, set through setEmpty,
 * the content block is hidden and a no-data message is shown instead, and evaluate and picture
 * clicks are registered as child clicks for the owning screen.
 */
package com.caldanor.vista.labor.module.menu.law.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.module.menu.law.newBean.LawyerAskListBeanLM;

import java.util.List;

/**
 * 律师详情咨询回答列表
 **/
public class LawyerDetailsAskAdapter extends BaseQuickAdapter<LawyerAskListBeanLM.DataBean.ListBean, BaseViewHolder> {


    private RequestManager glide;
    private List<LawyerAskListBeanLM.DataBean.ListBean> data;
    /**
     * Starts false; while true, every bound row shows only the empty-state layout.
     */
    private boolean isEmpty = false;

    public LawyerDetailsAskAdapter(int layoutResId, List<LawyerAskListBeanLM.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.data = data;
        this.glide = glide;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, LawyerAskListBeanLM.DataBean.ListBean item) {
        if (isEmpty) {
            helper.setVisible(R.id.layout_empty, true);
            helper.setText(R.id.tv_message, "暂无数据");
            helper.setGone(R.id.ll_content, false);
        } else {
            helper.setGone(R.id.layout_empty, false);
            helper.setVisible(R.id.ll_content, true);
            ImageView pic1 = helper.getView(R.id.iv_pic_1);
            ImageView pic2 = helper.getView(R.id.iv_pic_2);
            ImageView pic3 = helper.getView(R.id.iv_pic_3);
            ImageView ivSingle = helper.getView(R.id.iv_single);
            helper.setText(R.id.tv_organization, TextUtil.isEmptyConvert(item.getSourceLaborName()));
            helper.setText(R.id.tv_content, TextUtil.isEmptyConvert(item.getQuestion()));
            helper.setText(R.id.tv_time, TextUtil.isEmptyConvert(item.getFaqs_create_time()));

            // 1 reveals the asker's name, avatar and organization; any other value shows the
            // anonymous label and default header and hides the organization.
            if (item.getAnonymity() == 1) {
                helper.setText(R.id.tv_username, TextUtil.isEmptyConvert(item.getSourceUserName()));
                GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getSourceUserAvatar()),
                        (CircleImageView) helper.getView(R.id.iv_header), R.drawable.icon_default_header, false);

                helper.setVisible(R.id.tv_organization, true);
            } else {

                helper.setText(R.id.tv_username, R.string.anonymous_username);
                GlideShowUtils.GlidePicture(glide, R.drawable.icon_default_header, (CircleImageView) helper.getView
                        (R.id.iv_header));
                helper.setGone(R.id.tv_organization, false);
            }
            //设置图片
                String faqsImg = item.getFaqsImg();
                // The image count picks the layout: one or two addresses show only the first in
                // the single view, and three or more fill the three-picture row with the first
                // three. Example: "a.jpg,b.jpg" shows a.jpg alone, while "a,b,c,d" shows a, b and
                // c and drops d.
                if (!TextUtil.isEmpty(faqsImg)) {
                    String[] imgArr = faqsImg.split(",");
                    if (imgArr.length == 1 || imgArr.length == 2) {
                        helper.setVisible(R.id.iv_single, true);
                        helper.setGone(R.id.ll_image_mlu, false);
                        GlideShowUtils.GlidePicture(glide, imgArr[0], ivSingle, true);
                    } else if (imgArr.length >= 3) {
                        helper.setGone(R.id.iv_single, false);
                        helper.setVisible(R.id.ll_image_mlu, true);
                        GlideShowUtils.GlidePicture(glide, imgArr[0], pic1, true);
                        GlideShowUtils.GlidePicture(glide, imgArr[1], pic2, true);
                        GlideShowUtils.GlidePicture(glide, imgArr[2], pic3, true);
                        pic1.setVisibility(View.VISIBLE);
                        pic2.setVisibility(View.VISIBLE);
                        pic3.setVisibility(View.VISIBLE);
                    } else {
                        helper.setVisible(R.id.iv_single, true);
                        helper.setGone(R.id.ll_image_mlu, false);
                        GlideShowUtils.GlidePicture(glide, imgArr[0], ivSingle, true);
                    }
                } else {
                    // No images: both image areas are removed, so a reused row shows no pictures.
                    helper.setGone(R.id.iv_single, false);
                    helper.setGone(R.id.ll_image_mlu, false);
                }

            //是否提问人本人
            if (UserInfoManager.getUserId(mContext).equals(String.valueOf(item.getSourceUserId()))) {
                // sourceUserId goes through String.valueOf, so it is compared as text with the
                // stored user id.
                helper.setVisible(R.id.tv_evaluate, true);
            } else {
                helper.setGone(R.id.tv_evaluate, false);
            }
            helper.setText(R.id.tv_read_count, String.valueOf(item.getVisitation()));

            //评价
            helper.addOnClickListener(R.id.tv_evaluate);
            // Picture views are registered for child clicks alongside the evaluate button, so one
            // child-click listener receives all of them.
            helper.addOnClickListener(R.id.iv_pic_1);
            helper.addOnClickListener(R.id.iv_pic_2);
            helper.addOnClickListener(R.id.iv_pic_3);
            helper.addOnClickListener(R.id.iv_single);
        }
    }

    /**
     * Only stores the flag; the list changes on screen after the adapter rebinds its rows.
     */
    public void setEmpty(boolean mEmpty) {
       isEmpty = mEmpty;
    }
}
