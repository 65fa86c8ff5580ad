/*
 * Fills each card of the recommended-people list. Each card shows a top-rounded avatar, nickname,
 * sex icon, age, marital-status badge, location, education label, income range, and like and
 * shield buttons whose icons reflect the bean's flags. The avatar, like, shield and talk views are
 * registered as child click targets. The host screen reacts to taps through the base adapter's
 * child-click listener, not inside this class.
 */
package com.caldanor.vista.labor.module.menu.marry.adapter;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CornerTopImageView;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryPeopleListBean;

import java.util.List;

/**
 * @description: 推荐适配器
 */
public class MarryRecommendAdapter extends BaseQuickAdapter<MarryPeopleListBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Caller-supplied Glide request manager, shared by all avatar loads in this list.
     */
    private RequestManager glide;

    public MarryRecommendAdapter(int layoutResId, List<MarryPeopleListBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MarryPeopleListBean.DataBean.ListBean testBean) {
        CornerTopImageView ivHeader = baseViewHolder.getView(R.id.iv_header);
        // Uses the top-rounded gray shape to match the card's top-rounded image view.
        GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(testBean.getDisplayUrl()), ivHeader,
                R.drawable.sh_all_gray_10_top,true);
        baseViewHolder.setText(R.id.tv_name, TextUtil.isEmptyConvert(testBean.getNickname()));
        // Only an exact "F" gives the woman icon; any other sex value shows the man icon.
        if ("F".equals(testBean.getSex())) {
            baseViewHolder.setImageResource(R.id.iv_sex, R.drawable.icon_marry_woman);
        } else {
            baseViewHolder.setImageResource(R.id.iv_sex, R.drawable.icon_marry_man);
        }
        baseViewHolder.setText(R.id.tv_old, String.valueOf(testBean.getAge()));
        // The badge is shown before the switch because cards are recycled. Status codes other than
        // 1 to 3 hide it in the default case.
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
        // The location has no 工作地 prefix here, unlike the other profile lists; only its commas are
        // removed.
        baseViewHolder.setText(R.id.tv_address, TextUtil.isEmptyConvert(testBean.getAddress())
                .replace(",",""));
        String education = TextUtil.isEmptyConvert(testBean.getEducation());
        // Left unassigned at its declaration, which compiles because every branch of the switch,
        // default included, assigns it.
        String educationName;
        // Education codes "1" to "7" map to labels, and anything else shows 未设置.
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
        // Income is shown in thousands as floats; for example, 2000 and 6500 give 月收入2.0k-6.5k.
        baseViewHolder.setText(R.id.tv_money, "月收入" + (testBean.getIncomeBottom() / 1000F) + "k-" + (testBean.getIncomeTop() / 1000F) + "k");
        // Only isLove equal to 1 shows the filled heart; any other value shows the unliked icon,
        // which also resets recycled cards.
        if (testBean.getIsLove() == 1) {
            baseViewHolder.setImageResource(R.id.iv_marry_love, R.drawable.icon_marry_love);
        } else {
            baseViewHolder.setImageResource(R.id.iv_marry_love, R.drawable.icon_marry_un_love);
        }
        // An isHate value of 1 switches the shield button to the revert icon; any other value
        // shows the shield icon.
        if (testBean.getIsHate()==1){
            baseViewHolder.setImageResource(R.id.iv_marry_shield, R.drawable.icon_marry_revert);
        }else {
            baseViewHolder.setImageResource(R.id.iv_marry_shield, R.drawable.icon_marry_shield);
        }
        // These four registrations send taps to the base adapter's item-child click listener along
        // with the card position, and the host tells them apart by view id.
        baseViewHolder.addOnClickListener(R.id.iv_marry_love);
        baseViewHolder.addOnClickListener(R.id.iv_marry_shield);
        baseViewHolder.addOnClickListener(R.id.tv_talk);
        baseViewHolder.addOnClickListener(R.id.iv_header);
    }
}
