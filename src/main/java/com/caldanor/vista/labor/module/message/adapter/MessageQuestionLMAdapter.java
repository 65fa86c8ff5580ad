/*
 * Binds question rows for a second list item type: convert fills in content, time, author and
 * reply state. The picture view is hidden for every row. As in MessageQuestionAdapter,
 * organization visibility is set in both author branches, so recycled rows reset correctly.
 */
package com.caldanor.vista.labor.module.message.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.module.message.bean.MessageQuestionLMBean;

import java.util.List;

public class MessageQuestionLMAdapter extends BaseQuickAdapter<MessageQuestionLMBean.DataBean.ListBean, BaseViewHolder> {

    private RequestManager glide;

    public MessageQuestionLMAdapter(int layoutResId, List<MessageQuestionLMBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);

        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageQuestionLMBean.DataBean.ListBean item) {

        TextView tv_organization = helper.getView(R.id.tv_organization);

        helper.setText(R.id.tv_content, TextUtil.isEmptyConvert(item.getQuestionContent()));

        // The time is set with no fallback field, and this method never hides the view.
        helper.setText(R.id.tv_time, TextUtil.isEmptyConvert(item.getQuestionTime()));


        // Anonymity 1 shows the real name, organization and avatar. Other values use the anonymous
        // name and default avatar and hide the organization.
        if (item.getAnonymity() == 1) {


            helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getQuestionUserName()));

            helper.setText(R.id.tv_organization, TextUtil.isEmptyConvert(item.getQuestionLaborName()));


            GlideShowUtils.GlidePicture(glide, item.getQuestionUserAvatar(), (CircleImageView) helper.getView(R.id.iv_header), R.drawable.icon_default_header, false);


            tv_organization.setVisibility(View.VISIBLE);

        } else {
            //1 实名

            helper.setText(R.id.tv_name, mContext.getString(R.string.anonymous_username));

            GlideShowUtils.GlidePicture(glide, R.drawable.icon_default_header, (CircleImageView) helper.getView(R.id.iv_header));

            tv_organization.setVisibility(View.GONE);

        }


        // Hidden unconditionally because this item type is bound with no image here.
        helper.setGone(R.id.iv_pic, false);


        // Here status 0 means pending and any other value, including 1, shows answered. This is
        // the reverse of MessageQuestionAdapter's check, so the two mappings must be changed
        // independently.
        if (item.getAnswerStatus() == 0) {
            //0 待回复
            helper.setText(R.id.tv_state, R.string.pending_reply);
            helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.red_e30f00));
        } else {
            helper.setText(R.id.tv_state, R.string.recovered);
            helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.gray_cccccc));
        }

    }
}
