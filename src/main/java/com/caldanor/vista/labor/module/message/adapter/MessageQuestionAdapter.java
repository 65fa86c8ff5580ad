/*
 * Binds one question-message list row for each item that BaseQuickAdapter hands to convert,
 * filling in content, time, author, first picture and reply state. Each optional view is shown or
 * hidden explicitly on both sides of its check, so a recycled row never keeps the visibility left
 * by its previous item. All images load through the Glide RequestManager the caller supplies.
 */
package com.caldanor.vista.labor.module.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.module.message.bean.MessageQuestionBean;

import java.util.List;

public class MessageQuestionAdapter extends BaseQuickAdapter<MessageQuestionBean.DataBeanX.ListBean, BaseViewHolder> {

    /**
     * Request manager from the caller, reused for every avatar and picture load in convert.
     */
    private RequestManager glide;

    public MessageQuestionAdapter(int layoutResId, List<MessageQuestionBean.DataBeanX.ListBean> data, RequestManager glide) {
        super(layoutResId, data);

        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageQuestionBean.DataBeanX.ListBean item) {

        TextView tv_organization = helper.getView(R.id.tv_organization);

        helper.setText(R.id.tv_content, TextUtil.isEmptyConvert(item.getQuestionContent()));


        // The time comes from getQuestionTime first and falls back to getQuetionTime, so an item
        // with only the second value set still shows a time.
        if (TextUtil.isEmpty(item.getQuestionTime())) {
            if (TextUtil.isEmpty(item.getQuetionTime())) {
                // This branch hides tv_time; the other branches make it visible again, so a
                // recycled row that once had no time shows the new time.
                helper.setGone(R.id.tv_time, false);
            } else {
                helper.setText(R.id.tv_time, TextUtil.isEmptyConvert(item.getQuetionTime()));
                helper.setGone(R.id.tv_time, true);
            }
        } else {
            helper.setText(R.id.tv_time, TextUtil.isEmptyConvert(item.getQuestionTime()));
            helper.setGone(R.id.tv_time, true);
        }


        // Anonymity 1 shows the poster's name, organization and avatar. Any other value shows the
        // anonymous name and default avatar and hides the organization.
        if (item.getAnonymity() == 1) {

            helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getQuestionUserName()));

            helper.setText(R.id.tv_organization, TextUtil.isEmptyConvert(item.getQuestionLaborName()));


            GlideShowUtils.GlidePicture(glide, item.getQuestionUserAvatar(), (CircleImageView) helper.getView(R.id.iv_header), R.drawable.icon_default_header, false);


            // Visibility is restored here because the other branch sets GONE on the same recycled
            // view.
            tv_organization.setVisibility(View.VISIBLE);

        } else {
            //1 实名

            helper.setText(R.id.tv_name, mContext.getString(R.string.anonymous_username));

            GlideShowUtils.GlidePicture(glide, R.drawable.icon_default_header, (CircleImageView) helper.getView(R.id.iv_header));

            tv_organization.setVisibility(View.GONE);

        }


        if (TextUtil.isEmpty(item.getImgs())) {
            helper.setGone(R.id.iv_pic, false);
        } else {
            // Imgs holds comma-separated URLs and only the first is shown, e.g. "a.jpg,b.jpg"
            // loads a.jpg.
            String url = item.getImgs().split(",")[0];
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(url), (ImageView) helper.getView(R.id.iv_pic)
                    , R.drawable.icon_activity_item_default, true);
            // The picture is re-shown because the empty-image branch sets it GONE on recycled
            // rows.
            helper.setVisible(R.id.iv_pic, true);
        }


        // Answer status 1 marks the question pending in red. Every other value shows the answered
        // text in gray.
        if (item.getAnswerStatus() == 1) {
            //1 待回复
            helper.setText(R.id.tv_state, R.string.pending_reply);
            helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.red_e30f00));
        } else {
            helper.setText(R.id.tv_state, R.string.recovered);
            helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.gray_cccccc));
        }

    }
}
