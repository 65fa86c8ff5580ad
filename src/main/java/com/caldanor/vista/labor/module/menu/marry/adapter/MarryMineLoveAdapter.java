/*
 * Fills each row of the list of people the user likes. Each row shows an avatar loaded through a
 * caller-supplied Glide RequestManager, a nickname, a sex icon, age, a marital-status badge, work
 * location, an education label and a monthly income range. Every view is set from the bean inside
 * convert, so a recycled row is fully overwritten.
 */
package com.caldanor.vista.labor.module.menu.marry.adapter;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CornerAllImageView;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryMyLoveBean;

import java.util.List;

/**
 * @description: 我喜欢的人列表适配器
 */
public class MarryMineLoveAdapter extends BaseQuickAdapter<MarryMyLoveBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Request manager handed in by the host and shared by every avatar load in this list.
     */
    private RequestManager glide;

    public MarryMineLoveAdapter(int layoutResId, List<MarryMyLoveBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MarryMyLoveBean.DataBean.ListBean bean) {
        CornerAllImageView ivHeader = viewHolder.getView(R.id.iv_header);
        // The gray rounded drawable is passed alongside the URL for the header image.
        GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(bean.getDisplayUrl()), ivHeader,
                R.drawable.sh_all_gray_10_2,true);
        viewHolder.setText(R.id.tv_name, TextUtil.isEmptyConvert(bean.getNickname()));
        // Any sex value other than exactly "F", including null, falls to the man icon.
        if ("F".equals(bean.getSex())) {
            viewHolder.setImageResource(R.id.iv_sex, R.drawable.icon_marry_woman);
        } else {
            viewHolder.setImageResource(R.id.iv_sex, R.drawable.icon_marry_man);
        }
        viewHolder.setText(R.id.tv_old, String.valueOf(bean.getAge()));
        // The badge is shown first so that recycled rows start visible. Statuses 1, 2 and 3 each
        // set a text and a colored background, and any other code hides the badge.
        viewHolder.setGone(R.id.tv_marriage_state, true);
        switch (bean.getMaritalStatus()) {
            case 1:
                viewHolder.setText(R.id.tv_marriage_state, "未婚");
                viewHolder.setBackgroundRes(R.id.tv_marriage_state, R.drawable.sh_all_green_4);
                break;
            case 2:
                viewHolder.setText(R.id.tv_marriage_state, "离异");
                viewHolder.setBackgroundRes(R.id.tv_marriage_state, R.drawable.sh_all_orange_4);
                break;
            case 3:
                viewHolder.setText(R.id.tv_marriage_state, "丧偶");
                viewHolder.setBackgroundRes(R.id.tv_marriage_state, R.drawable.sh_all_red_4_3);
                break;
            default:
                viewHolder.setGone(R.id.tv_marriage_state, false);
                break;
        }
        // The work location is prefixed with 工作地：, and every comma is stripped, so "X,Y" becomes
        // XY.
        viewHolder.setText(R.id.tv_address, "工作地：" + TextUtil.isEmptyConvert(bean.getAddress()).replace(",", ""));
        String education = TextUtil.isEmptyConvert(bean.getEducation());
        String educationName = "";
        // Maps education codes "1" to "7" to their labels; an unknown or empty code shows 未设置.
        switch (education) {
            case "1":
                educationName = "小学";
                break;
            case "2":
                educationName = "高中";
                break;
            case "3":
                educationName = "中专";
                break;
            case "4":
                educationName = "大专";
                break;
            case "5":
                educationName = "本科";
                break;
            case "6":
                educationName = "硕士";
                break;
            case "7":
                educationName = "博士";
                break;
            default:
                educationName = "未设置";
                break;
        }
        viewHolder.setText(R.id.tv_education, educationName);
        // The income range is shown in thousands as floats; for example, 5000 and 12000 give
        // 月收入5.0k-12.0k.
        viewHolder.setText(R.id.tv_money, "月收入" + (bean.getIncomeBottom() / 1000F) + "k-" + (bean.getIncomeTop() / 1000F) + "k");
    }
}
