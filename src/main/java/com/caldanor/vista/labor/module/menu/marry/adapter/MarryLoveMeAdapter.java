/*
 * Fills each row of the list of people who liked the user with an avatar, nickname, sex icon, age,
 * marital-status badge, work location, education label and monthly income range. All of it comes
 * from the row's own bean inside convert. The only state shared between rows is the Glide
 * RequestManager supplied by the caller.
 */
package com.caldanor.vista.labor.module.menu.marry.adapter;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CornerAllImageView;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryLoveMeBean;

import java.util.List;

/**
 * @description: 喜欢我的人列表适配器
 */
public class MarryLoveMeAdapter extends BaseQuickAdapter<MarryLoveMeBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Supplied by the caller and reused for every avatar load in this list.
     */
    private RequestManager glide;

    public MarryLoveMeAdapter(int layoutResId, List<MarryLoveMeBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MarryLoveMeBean.DataBean.ListBean testBean) {
        CornerAllImageView ivHeader = baseViewHolder.getView(R.id.iv_header);
        // Loads the avatar into the rounded image view, with the gray shape drawable passed as the
        // image resource argument.
        GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(testBean.getDisplayUrl()), ivHeader,
                R.drawable.sh_all_gray_10_2,true);
        baseViewHolder.setText(R.id.tv_name, TextUtil.isEmptyConvert(testBean.getNickname()));
        // Only the exact string "F" picks the woman icon; any other value, null included, shows
        // the man icon.
        if ("F".equals(testBean.getSex())) {
            baseViewHolder.setImageResource(R.id.iv_sex, R.drawable.icon_marry_woman);
        } else {
            baseViewHolder.setImageResource(R.id.iv_sex, R.drawable.icon_marry_man);
        }
        baseViewHolder.setText(R.id.tv_old, String.valueOf(testBean.getAge()));
        // The badge is made visible first because rows are recycled. The default branch hides it
        // again for any status other than 1 to 3, so a reused row never keeps a stale badge.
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
        // Commas are removed, not replaced with spaces, so an address "A,B" shows as 工作地：AB.
        baseViewHolder.setText(R.id.tv_address, "工作地：" + TextUtil.isEmptyConvert(testBean.getAddress()).replace(",", ""));
        String education = TextUtil.isEmptyConvert(testBean.getEducation());
        String educationName = "";
        // Education arrives as a code string: "1" to "7" map to a label, and any other value falls
        // to 未设置.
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
        // Both income bounds are divided by 1000 as floats. Bounds of 3000 and 8500 render as
        // 月收入3.0k-8.5k, and the .0 stays because a float's string form always includes a fraction.
        baseViewHolder.setText(R.id.tv_money, "月收入" + (testBean.getIncomeBottom() / 1000F) + "k-" + (testBean.getIncomeTop() / 1000F) + "k");
    }
}
