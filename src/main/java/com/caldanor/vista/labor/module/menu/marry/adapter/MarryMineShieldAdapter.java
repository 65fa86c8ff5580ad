/*
 * Fills each row of the user's shield list with the hidden person's avatar, nickname, sex icon,
 * age, marital-status badge, work location, education label and monthly income range. Binding
 * happens only in convert, from the row's bean. The Glide RequestManager passed to the constructor
 * is the one piece of state shared across rows.
 */
package com.caldanor.vista.labor.module.menu.marry.adapter;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CornerAllImageView;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryMyShieldBean;

import java.util.List;

/**
 * @description: 我的屏蔽名单
 */
public class MarryMineShieldAdapter extends BaseQuickAdapter<MarryMyShieldBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Glide request manager from the caller, used for each row's avatar.
     */
    private RequestManager glide;

    public MarryMineShieldAdapter(int layoutResId, List<MarryMyShieldBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MarryMyShieldBean.DataBean.ListBean testBean) {
        CornerAllImageView ivHeader = baseViewHolder.getView(R.id.iv_header);
        // Avatar URL and the gray rounded shape resource are handed to the shared Glide helper.
        GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(testBean.getDisplayUrl()), ivHeader,
                R.drawable.sh_all_gray_10_2,true);
        baseViewHolder.setText(R.id.tv_name, TextUtil.isEmptyConvert(testBean.getNickname()));
        // Sex must equal "F" exactly to get the woman icon; every other value shows the man icon.
        if ("F".equals(testBean.getSex())) {
            baseViewHolder.setImageResource(R.id.iv_sex, R.drawable.icon_marry_woman);
        } else {
            baseViewHolder.setImageResource(R.id.iv_sex, R.drawable.icon_marry_man);
        }
        baseViewHolder.setText(R.id.tv_old, String.valueOf(testBean.getAge()));
        // Forcing the badge visible before the switch undoes any hide left on a recycled row. The
        // default case hides the badge for status codes outside 1 to 3.
        baseViewHolder.setGone(R.id.tv_marriage_state, true);
        switch (testBean.getMaritalStatus()) {
            case 1:
                baseViewHolder.setText(R.id.tv_marriage_state, "未婚");
                baseViewHolder.setBackgroundRes(R.id.tv_marriage_state, R.drawable.sh_all_green_4);
                break;
            case 2:
                baseViewHolder.setText(R.id.tv_marriage_state, "离异");
                baseViewHolder.setBackgroundRes(R.id.tv_marriage_state, R.drawable.sh_all_orange_4);
                break;
            case 3:
                baseViewHolder.setText(R.id.tv_marriage_state, "丧偶");
                baseViewHolder.setBackgroundRes(R.id.tv_marriage_state, R.drawable.sh_all_red_4_3);
                break;
            default:
                baseViewHolder.setGone(R.id.tv_marriage_state, false);
                break;
        }
        // The address keeps its text but loses every comma, for example "A,B" displays as 工作地：AB.
        baseViewHolder.setText(R.id.tv_address, "工作地：" + TextUtil.isEmptyConvert(testBean.getAddress()).replace(",", ""));
        String education = TextUtil.isEmptyConvert(testBean.getEducation());
        String educationName = "";
        // Codes "1" through "7" select the education label; anything else shows 未设置 rather than
        // leaving the previous row's text.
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
        baseViewHolder.setText(R.id.tv_education, educationName);
        // Dividing by 1000F gives a float in thousands, so an income of 4500 to 9000 shows as
        // 月收入4.5k-9.0k.
        baseViewHolder.setText(R.id.tv_money, "月收入" + (testBean.getIncomeBottom() / 1000F) + "k-" + (testBean.getIncomeTop() / 1000F) + "k");
    }
}
