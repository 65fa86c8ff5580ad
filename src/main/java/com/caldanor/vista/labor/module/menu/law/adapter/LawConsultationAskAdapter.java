/*
 * Binds a list of legal-consultation questions. Each row shows the question text, time, read count
 * and the asker's identity, while the answer area and all question images stay hidden. The asker
 * appears by real name, organization and avatar, or anonymously, depending on each item's own
 * anonymity value. The evaluate button appears only when the logged-in user asked the question,
 * and clicks on it and on the picture views are registered as child clicks for the owning screen
 * to handle.
 */
package com.caldanor.vista.labor.module.menu.law.adapter;

import android.annotation.SuppressLint;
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
import com.caldanor.vista.labor.module.menu.law.newBean.LawyerMainAskListBeanLM;

import java.util.List;

/**
 * 法律咨询提问
 **/
public class LawConsultationAskAdapter extends BaseQuickAdapter<LawyerMainAskListBeanLM.DataBean.ListBean, BaseViewHolder> {

    private RequestManager glide;

    public LawConsultationAskAdapter(int layoutResId, List<LawyerMainAskListBeanLM.DataBean
            .ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, LawyerMainAskListBeanLM.DataBean.ListBean item) {
        ImageView ivSingle = helper.getView(R.id.iv_single);
        LinearLayout llMulti = helper.getView(R.id.ll_image_mlu);

        helper.setText(R.id.tv_content, TextUtil.isEmptyConvert(item.getQuestion()));
        helper.setGone(R.id.ll_answer, false);
        helper.setText(R.id.tv_time, item.getFaqs_create_time());
        // Per-item flag: 1 reveals the asker's name, organization and avatar; any other value
        // shows the anonymous label, hides the organization and uses the default header.
        if (item.getAnonymity() == 1) {
            helper.setGone(R.id.tv_organization, true);
            helper.setText(R.id.tv_username, TextUtil.isEmptyConvert(item.getSourceUserName()));
            helper.setText(R.id.tv_organization, TextUtil.isEmptyConvert(item.getSourceLaborName()));
            GlideShowUtils.GlidePicture(glide,
                    TextUtil.isEmptyConvert(item.getSourceUserAvatar()),
                    (CircleImageView) helper.getView(R.id.iv_header), R.drawable.icon_default_header,
                    false);
        } else {
            helper.setGone(R.id.tv_organization, false);
            helper.setText(R.id.tv_username, R.string.anonymous_username);
            GlideShowUtils.GlidePicture(glide, R.drawable.icon_default_header, (CircleImageView) helper.getView(R.id
                    .iv_header));
        }
        //不显示图片
        ivSingle.setVisibility(View.GONE);
        // Both image containers are hidden for every item in this list, whatever images the
        // question carries.
        llMulti.setVisibility(View.GONE);
        //是否提问人本人
        if (UserInfoManager.getUserId(mContext).equals(item.getSourceUserId())) {
            // Shown only when the logged-in user's id equals the question's sourceUserId;
            // otherwise removed from the layout.
            helper.setVisible(R.id.tv_evaluate, true);
        } else {
            helper.setGone(R.id.tv_evaluate, false);
        }
        helper.setGone(R.id.view_end, false);
        helper.setText(R.id.tv_read_count, String.valueOf(item.getVisitation()));

        //评价
        helper.addOnClickListener(R.id.tv_evaluate);
        helper.addOnClickListener(R.id.iv_pic_1);
        helper.addOnClickListener(R.id.iv_pic_2);
        helper.addOnClickListener(R.id.iv_pic_3);
        helper.addOnClickListener(R.id.iv_single);
    }
}
