/*
 * Binds one recommended-person entry into a list row, showing avatar, nickname, sex icon, age,
 * marital-status tag, work location, education and monthly income range. The base adapter calls
 * convert once for each row it binds, passing that row's view holder. The RequestManager handed to
 * the constructor is reused for every avatar load. Numeric and string codes from the bean are
 * turned into display labels here, not in the bean.
 */
package com.caldanor.vista.labor.module.menu.marry.adapter;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CornerAllImageView;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryPeopleListBean;

import java.util.List;

public class MarryRecommendListAdapter extends BaseQuickAdapter<MarryPeopleListBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Image loader supplied by the owner of the list and shared by every row's avatar request.
     */
    private RequestManager glide;

    public MarryRecommendListAdapter(int layoutResId, List<MarryPeopleListBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MarryPeopleListBean.DataBean.ListBean item) {
        GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getDisplayUrl()), (CornerAllImageView) helper.getView(R.id.iv_header), R.drawable.sh_all_gray_10_2, true);
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getNickname()));
        // Only the exact value "F" shows the female icon; any other value, including null, shows
        // the male icon.
        if ("F".equals(item.getSex())) {
            helper.setImageResource(R.id.iv_sex, R.drawable.icon_marry_woman);
        } else {
            helper.setImageResource(R.id.iv_sex, R.drawable.icon_marry_man);
        }
        helper.setText(R.id.tv_old, String.valueOf(item.getAge()));
        // In this adapter library, setGone with true makes the view visible. The tag is shown
        // again here because a recycled row may still be hidden by the default branch below from
        // an earlier item.
        helper.setGone(R.id.tv_marriage_state, true);
        // Status codes 1, 2 and 3 each set a label (unmarried, divorced, widowed) and a matching
        // coloured background; any other code hides the tag.
        switch (item.getMaritalStatus()) {
            case 1:
                helper.setText(R.id.tv_marriage_state, "未婚");
                helper.setBackgroundRes(R.id.tv_marriage_state, R.drawable.sh_all_green_4);
                break;
            case 2:
                helper.setText(R.id.tv_marriage_state, "离异");
                helper.setBackgroundRes(R.id.tv_marriage_state, R.drawable.sh_all_orange_4);
                break;
            case 3:
                helper.setText(R.id.tv_marriage_state, "丧偶");
                helper.setBackgroundRes(R.id.tv_marriage_state, R.drawable.sh_all_red_4_3);
                break;
            default:
                helper.setGone(R.id.tv_marriage_state, false);
                break;
        }

        // Commas are removed from the address, so a value like "A,B" is shown as "AB" after the
        // prefix.
        helper.setText(R.id.tv_address, "工作地：" + TextUtil.isEmptyConvert(item.getAddress()).replace(",", ""));


        String education;
        // Education codes "1" to "7" map to level names from primary school up to doctorate; any
        // other value shows "not set".
        switch (TextUtil.isEmptyConvert(item.getEducation())) {
            case "1":
                education = "小学";
                break;
            case "2":
                education = "高中";
                break;
            case "3":
                education = "中专";
                break;
            case "4":
                education = "大专";
                break;
            case "5":
                education = "本科";
                break;
            case "6":
                education = "硕士";
                break;
            case "7":
                education = "博士";
                break;
            default:
                education = "未设置";
                break;

        }
        helper.setText(R.id.tv_education, education);
        // Both bounds are divided by 1000f, so the result is a float with at least one decimal
        // place: 5000 and 8000 show as "5.0k-8.0k", and 4500 shows as "4.5k".
        helper.setText(R.id.tv_money, "月收入" + (item.getIncomeBottom() / 1000f) + "k-" + (item.getIncomeTop() / 1000f + "k"));
    }
}
