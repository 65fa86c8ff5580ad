/*
 * Binds each law question item to a list row: the question text, creation time, asker details and
 * visit count. The row's image areas are hidden on every bind, so this list never shows attached
 * pictures. One Glide RequestManager passed in by the caller loads every avatar.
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
import com.caldanor.vista.labor.module.menu.law.newBean.LawyerMainAskListBeanLM;

import java.util.List;

/**
 * 法律求助-法律大厅-全部提问，精选问答适配器
 */
public class HelpLawAllAskAdapter extends BaseQuickAdapter<LawyerMainAskListBeanLM.DataBean.ListBean, BaseViewHolder> {


    /**
     * Glide request manager supplied by the caller; every avatar load in convert goes through it.
     */
    private RequestManager glide;


    public HelpLawAllAskAdapter(int layoutResId, @Nullable List<LawyerMainAskListBeanLM.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide =glide;

    }

    @Override
    protected void convert(BaseViewHolder helper, LawyerMainAskListBeanLM.DataBean.ListBean item) {
        ImageView ivMessage = helper.getView(R.id.iv_message);
        LinearLayout llPic = helper.getView(R.id.ll_pic);
        helper.setText(R.id.tv_content, TextUtil.isEmptyConvert(item.getQuestion()));
        helper.setText(R.id.tv_time, item.getFaqs_create_time());

        // When getAnonymity() returns 1, the asker's name, labor name and avatar are shown. Any
        // other value hides the labor name and shows the anonymous label with the default header.
        // Both branches set the same views, so a recycled row never keeps the previous item's
        // identity.
        if (item.getAnonymity() == 1) {
            helper.setGone(R.id.tv_organ_name, true);
            helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getSourceUserName()));
            helper.setText(R.id.tv_organ_name, TextUtil.isEmptyConvert(item.getSourceLaborName()));
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getSourceUserAvatar()), (CircleImageView) helper.getView(R.id.iv_header), R.drawable.icon_default_header, false);

        } else {
            helper.setGone(R.id.tv_organ_name, false);
            helper.setText(R.id.tv_name, R.string.anonymous_username);
            GlideShowUtils.GlidePicture(glide, R.drawable.icon_default_header, (CircleImageView) helper.getView(R.id.iv_header));
        }

        helper.setText(R.id.tv_count, String.valueOf(item.getVisitation()));

        // Set on every bind so a recycled row never shows leftover image views.
        ivMessage.setVisibility(View.GONE);
        llPic.setVisibility(View.GONE);
    }
}
