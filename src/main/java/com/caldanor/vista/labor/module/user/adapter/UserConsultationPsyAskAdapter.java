/*
 * Binds one question with a 心理咨询师 (counselor) answer into a recycled row. The row shows the
 * question, the counselor's answer and name, time, asker identity, attached images, read count and
 * a rate button. The rate button's label and enabled state follow the item's score. Each branch
 * sets the visibility of both image areas and of the answer block, so rows reused by the list
 * never keep another item's content. Clicks on the rate button and image views are registered here
 * and delivered to the adapter's child-click listener.
 */
package com.caldanor.vista.labor.module.user.adapter;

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
import com.caldanor.vista.labor.module.user.bean.MyAskPsyListBean;

import java.util.List;

public class UserConsultationPsyAskAdapter extends BaseQuickAdapter<MyAskPsyListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Same list reference that is passed to the superclass.
     */
    private List<MyAskPsyListBean.DataBean.ListBean> data;
    /**
     * Glide request manager through which every avatar and picture in convert is loaded.
     */
    private RequestManager glide;

    public UserConsultationPsyAskAdapter(int layoutResId, List<MyAskPsyListBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.data = data;
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAskPsyListBean.DataBean.ListBean item) {
        ImageView iv_pic_1 = helper.getView(R.id.iv_pic_1);
        ImageView iv_pic_2 = helper.getView(R.id.iv_pic_2);
        ImageView iv_pic_3 = helper.getView(R.id.iv_pic_3);
        ImageView iv_single = helper.getView(R.id.iv_single);
        LinearLayout ll_image_mlu = helper.getView(R.id.ll_image_mlu);
        helper.setText(R.id.tv_content, item.getQuestion());
        helper.setText(R.id.tv_answer_content, TextUtil.isEmptyConvert(item.getAnswer()));
        helper.setText(R.id.tv_answer_username, TextUtil.isEmptyConvert(item.getAnswerName()) + "（心理咨询师）");
        helper.setText(R.id.tv_time, TextUtil.isEmptyConvert(item.getCreateTime()));
        // Anonymity 1 shows the asker's name, organization and avatar. Any other value hides the
        // organization and uses the anonymous name string with the default header drawable.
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
        // A null or empty path string hides both image areas. Otherwise the string is split on
        // commas, keeping trailing empty parts, so "a.jpg," yields 2 entries. One or two entries
        // show only the first path in iv_single. Three or more show the first three in the picture
        // row and ignore the rest.
        if (item.getFaqs_img() != null && item.getFaqs_img().length() > 0) {
            String[] imgList = item.getFaqs_img().split(",", -1);
            if (imgList.length > 1 && imgList.length < 3) {
                GlideShowUtils.GlidePicture(glide, imgList[0], iv_single, true);
                iv_single.setVisibility(View.VISIBLE);
                ll_image_mlu.setVisibility(View.GONE);
            } else if (imgList.length >= 3) {
                GlideShowUtils.GlidePicture(glide, imgList[0], iv_pic_1, true);
                GlideShowUtils.GlidePicture(glide, imgList[1], iv_pic_2, true);
                GlideShowUtils.GlidePicture(glide, imgList[2], iv_pic_3, true);
                iv_single.setVisibility(View.GONE);
                ll_image_mlu.setVisibility(View.VISIBLE);
            } else {
                GlideShowUtils.GlidePicture(glide, imgList[0], iv_single, true);
                iv_single.setVisibility(View.VISIBLE);
                ll_image_mlu.setVisibility(View.GONE);
            }
        } else {
            iv_single.setVisibility(View.GONE);
            ll_image_mlu.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_read_count, String.valueOf(item.getVisitation()));
        helper.addOnClickListener(R.id.tv_evaluate);
        helper.addOnClickListener(R.id.iv_pic_1);
        helper.addOnClickListener(R.id.iv_pic_2);
        helper.addOnClickListener(R.id.iv_pic_3);
        helper.addOnClickListener(R.id.iv_single);
        // The rate button is shown only when the logged-in user id equals the item's question id
        // rendered as a string; otherwise it is GONE.
        if (UserInfoManager.getUserId(mContext).equals(String.valueOf(item.getQuestionId()))) {
            helper.setVisible(R.id.tv_evaluate, true);
        } else {
            helper.setGone(R.id.tv_evaluate, false);
        }
        // A score of null, empty, "0", "0.0" or "null" means unrated, so the button reads 评价 and
        // is enabled. Any other score shows 已评价 and disables it.
        if (item.getScore() == null || "0".equals(item.getScore()) || "".equals(item.getScore()) || "0.0".equals(item.getScore()) || "null".equals(item.getScore())) {
            TextView tvEvaluate = (TextView) helper.getView(R.id.tv_evaluate);
            tvEvaluate.setText("评价");
            tvEvaluate.setEnabled(true);
        } else {
            TextView tvEvaluate = (TextView) helper.getView(R.id.tv_evaluate);
            tvEvaluate.setText("已评价");
            tvEvaluate.setEnabled(false);
        }

        // With no answer text the answer block is GONE; otherwise it is shown with the answer set
        // above.
        if (TextUtil.isEmpty(item.getAnswer())) {
            helper.setGone(R.id.ll_answer, false);
        } else {
            helper.setVisible(R.id.ll_answer, true);
        }



        // The end divider is hidden on every row.
        helper.setGone(R.id.view_end, false);


    }
}
