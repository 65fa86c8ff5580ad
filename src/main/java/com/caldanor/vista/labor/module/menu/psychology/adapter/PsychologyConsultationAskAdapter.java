/*
 * Binds one psychology question per row through BaseQuickAdapter's convert callback: the question
 * text, an optional counselor answer, the asker's identity or an anonymous placeholder, up to
 * three attached images, a rating button and a read count. The image layout depends on how many
 * comma-separated URLs the item carries. The rating button depends on both the logged-in user and
 * the item's score. Clicks on the rating button and the image views are registered as child
 * clicks, so the owning screen handles them through the adapter's item-child click callback
 * instead of here.
 */
package com.caldanor.vista.labor.module.menu.psychology.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.module.menu.psychology.bean.PsychologyAskListBean;

import java.util.List;

public class PsychologyConsultationAskAdapter extends BaseQuickAdapter<PsychologyAskListBean.DataBeanX.ListBean, BaseViewHolder> {
    /**
     * Same list reference that is passed to the superclass, kept here so convert can tell whether
     * a row is the last one.
     */
    private List<PsychologyAskListBean.DataBeanX.ListBean> data;
    /**
     * Shared Glide RequestManager used for every avatar and picture load in convert.
     */
    private RequestManager glide;


    public PsychologyConsultationAskAdapter(int layoutResId, List<PsychologyAskListBean.DataBeanX.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.data = data;
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, PsychologyAskListBean.DataBeanX.ListBean item) {
        ImageView imageView = helper.getView(R.id.iv_pic_1);
        ImageView mimageView = helper.getView(R.id.iv_pic_2);
        ImageView iimageView = helper.getView(R.id.iv_pic_3);
        ImageView simageView = helper.getView(R.id.iv_single);
        LinearLayout llImageMlu = helper.getView(R.id.ll_image_mlu);
        helper.setText(R.id.tv_content, item.getQuestion());
        // The answer block appears only when answer text exists; setGone with false makes it GONE,
        // so rows without an answer collapse instead of leaving blank space.
        if (!TextUtil.isEmpty(item.getAnswer())) {
            helper.setVisible(R.id.ll_answer, true);
            helper.setText(R.id.tv_answer_content, TextUtil.isEmptyConvert(item.getAnswer()));
            // Appends the label "（心理咨询师）" (psychological counselor) after the answerer's name.
            helper.setText(R.id.tv_answer_username, TextUtil.isEmptyConvert(item.getAnswerName()) + "（心理咨询师）");
        } else {
            helper.setGone(R.id.ll_answer, false);
        }
        helper.setText(R.id.tv_time, TextUtil.isEmptyConvert(item.getCreateTime()));
        // An anonymity value of 1 shows the asker's name, organization and avatar. Any other value
        // shows the anonymous_username string, collapses the organization and loads the default
        // header drawable.
        if (item.getAnonymity() == 1) {
            helper.setGone(R.id.tv_organization, true);
            helper.setText(R.id.tv_username, TextUtil.isEmptyConvert(item.getQuestionUserName()));
            helper.setText(R.id.tv_organization, TextUtil.isEmptyConvert(item.getQuestionLaborName()));
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getQuestionUserAvatar()), (CircleImageView) helper.getView(R.id.iv_header), R.drawable.icon_default_header, false);
        } else {
            helper.setGone(R.id.tv_organization, false);
            helper.setText(R.id.tv_username, R.string.anonymous_username);
            GlideShowUtils.GlidePicture(glide, R.drawable.icon_default_header, (CircleImageView) helper.getView(R.id.iv_header));
        }
        // A null or empty faqs_img hides both image containers. Otherwise the string is split on
        // commas: one or two URLs show only the first in iv_single, e.g. "a,b" shows a. Three or
        // more fill the three-image row with the first three, so "a,b,c,d" shows a, b and c.
        if (item.getFaqs_img() != null && item.getFaqs_img().length() > 0) {
            String faqsImg = item.getFaqs_img();
            String[] img = faqsImg.split(",");
            if (img.length > 1 && img.length < 3) {
                GlideShowUtils.GlidePicture(glide, img[0], simageView, true);
                simageView.setVisibility(View.VISIBLE);
                llImageMlu.setVisibility(View.GONE);
            } else if (img.length >= 3) {
                GlideShowUtils.GlidePicture(glide, img[0], imageView, true);
                GlideShowUtils.GlidePicture(glide, img[1], mimageView, true);

                GlideShowUtils.GlidePicture(glide, img[2], iimageView, true);
                simageView.setVisibility(View.GONE);
                llImageMlu.setVisibility(View.VISIBLE);
            } else {
                GlideShowUtils.GlidePicture(glide, img[0], simageView, true);
                simageView.setVisibility(View.VISIBLE);
                llImageMlu.setVisibility(View.GONE);
            }
        } else {
            simageView.setVisibility(View.GONE);
            llImageMlu.setVisibility(View.GONE);
        }
        // The rating button is visible only when the logged-in user's id equals the item's
        // question id turned into a string; in every other row it is GONE.
        if (UserInfoManager.getUserId(mContext).equals(item.getQuestionId() + "")) {
            helper.setVisible(R.id.tv_evaluate, true);
        } else {
            helper.setGone(R.id.tv_evaluate, false);
        }
        // A score of null, "", "0", "0.0" or the literal "null" counts as not yet rated and leaves
        // the button enabled with 评价 (rate). Any other value, such as "4.5", disables it and shows
        // 已评价 (rated).
        if (item.getScore() == null || "0".equals(item.getScore()) || "".equals(item.getScore()) || "0.0".equals(item.getScore()) || "null".equals(item.getScore())) {
            TextView textView = helper.getView(R.id.tv_evaluate);
            textView.setText("评价");
            textView.setEnabled(true);
        } else {
            TextView textView = helper.getView(R.id.tv_evaluate);
            textView.setText("已评价");
            textView.setEnabled(false);
        }
        // Shows the end marker only on the row whose adapter position equals the last index of
        // data, e.g. position 9 in a 10-item list.
        if (helper.getAdapterPosition() == data.size() - 1) {
            helper.setVisible(R.id.view_end, true);
        } else {
            helper.setGone(R.id.view_end, false);
        }
        helper.setText(R.id.tv_read_count, String.valueOf(item.getVisitation()));
        // These five views report taps through the adapter's item-child click callback instead of
        // the row click.
        helper.addOnClickListener(R.id.tv_evaluate);
        helper.addOnClickListener(R.id.iv_pic_1);
        helper.addOnClickListener(R.id.iv_pic_2);
        helper.addOnClickListener(R.id.iv_pic_3);
        helper.addOnClickListener(R.id.iv_single);
    }
}
