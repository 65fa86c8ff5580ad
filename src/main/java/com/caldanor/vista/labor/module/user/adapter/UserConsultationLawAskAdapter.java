/*
 * Binds one question with a 律师 (lawyer) answer into a recycled row, using the same view ids as the
 * other consultation adapters. The row shows question text, lawyer name, time, asker identity,
 * attached images, read count and a rate button. Image visibility is set directly on the views
 * rather than through the helper, but each branch still sets both image areas so reused rows do
 * not keep stale pictures. Unlike the other consultation adapters, this one always hides the
 * answer block and end divider and never changes the rate button's label or enabled state.
 */
package com.caldanor.vista.labor.module.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.module.user.newBean.MyAskLawListBeanLM;

import java.util.List;

public class UserConsultationLawAskAdapter extends BaseQuickAdapter<MyAskLawListBeanLM.DataBean.ListBean, BaseViewHolder> {

    /**
     * Same list reference that is passed to the superclass.
     */
    private List<MyAskLawListBeanLM.DataBean.ListBean> data;
    /**
     * Glide request manager used for every avatar and picture load in convert.
     */
    private RequestManager glide;

    public UserConsultationLawAskAdapter(int layoutResId, List<MyAskLawListBeanLM.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.data = data;
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAskLawListBeanLM.DataBean.ListBean item) {
        ImageView iv_pic_1 = helper.getView(R.id.iv_pic_1);
        ImageView iv_pic_2 = helper.getView(R.id.iv_pic_2);
        ImageView iv_pic_3 = helper.getView(R.id.iv_pic_3);
        ImageView iv_single = helper.getView(R.id.iv_single);
        LinearLayout ll_image_mlu = helper.getView(R.id.ll_image_mlu);
        helper.setText(R.id.tv_content, TextUtil.isEmptyConvert(item.getQuestion()));
        helper.setText(R.id.tv_answer_content, TextUtil.isEmptyConvert(item.getQuestion()));
        helper.setText(R.id.tv_answer_username, TextUtil.isEmptyConvert(item.getTargetUserName()) + "（律师）");
        helper.setText(R.id.tv_time, item.getFaqs_create_time());
        // Anonymity 1 shows the asker's name, organization and avatar. Any other value shows the
        // anonymous name string and the default avatar, and hides the organization.
        if (item.getAnonymity() == 1) {
            helper.setGone(R.id.tv_organization, true);
            helper.setText(R.id.tv_username, TextUtil.isEmptyConvert(item.getSourceUserName()));
            helper.setText(R.id.tv_organization, TextUtil.isEmptyConvert(item.getSourceLaborName()));
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getSourceUserAvatar()), (CircleImageView) helper.getView(R.id.iv_header), R.drawable.icon_default_header, false);
        } else {
            helper.setGone(R.id.tv_organization, false);
            helper.setText(R.id.tv_username, R.string.anonymous_username);
            GlideShowUtils.GlidePicture(glide, R.drawable.icon_default_header, (CircleImageView) helper.getView(R.id.iv_header));
        }
        // A null or empty path string hides both image areas. Otherwise the string is split on
        // commas, keeping trailing empty parts. Exactly 2 entries, and exactly 1 entry through the
        // final else, both show only the first path in iv_single. Three or more fill the
        // three-picture row, so "a,b,c,d" shows a, b and c.
        if (item.getFaqsImg() != null && item.getFaqsImg().length() > 0) {
            String[] imgList = item.getFaqsImg().split(",", -1);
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
        // The rate button appears only on rows whose asker id, as a string, equals the logged-in
        // user id.
        if (UserInfoManager.getUserId(mContext).equals(String.valueOf(item.getSourceUserId()))) {
            helper.setVisible(R.id.tv_evaluate, true);
        } else {
            helper.setGone(R.id.tv_evaluate, false);
        }
        // The answer block and end divider are hidden on every row.
        helper.setGone(R.id.ll_answer, false);
        helper.setGone(R.id.view_end, false);


    }
}
