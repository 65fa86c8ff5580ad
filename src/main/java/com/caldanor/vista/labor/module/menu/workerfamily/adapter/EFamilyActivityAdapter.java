/*
 * Fills one row of an activity list from an ActivityListBean2 list entry. The row shows a cover
 * image, title, a date range cut down to dotted dates, a status badge, a type tag, the organiser
 * name and browse and discussion counts, and the coupon label's visibility comes from the ticket
 * count. For the badge, the row's own runningStatus wins, and the adapter-wide state given to the
 * constructor is used only when that is empty.
 */
package com.caldanor.vista.labor.module.menu.workerfamily.adapter;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CornerAllImageView;
import com.caldanor.vista.labor.module.main.bean.ActivityListBean2;

import java.util.List;

public class EFamilyActivityAdapter extends BaseQuickAdapter<ActivityListBean2.DataBean.ListBean, BaseViewHolder>{

    /**
     * Glide request manager passed in by the host, used for every cover image this adapter loads.
     */
    private RequestManager glide;
    /**
     * Adapter-wide status used when a row has no runningStatus of its own: "0" running, "2" not
     * started, "1" over.
     */
    private String state;

    public EFamilyActivityAdapter(int layoutResId, List<ActivityListBean2.DataBean.ListBean> data, RequestManager glide, String state) {
        super(layoutResId, data);
        this.glide = glide;
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityListBean2.DataBean.ListBean item) {
        // Loads the cover into the rounded image view, using icon_activity_item_default as the
        // default drawable.
        GlideShowUtils.GlidePicture(glide, item.getCoverPic(), (CornerAllImageView) helper.getView(R.id.iv_activity_bg), R.drawable.icon_activity_item_default, true);

        helper.setText(R.id.tv_title, TextUtil.isEmptyConvert(item.getTitle()));

        String startTime = item.getStartTime();
        String startTimeStr = "";
        if (!TextUtil.isEmpty(startTime)) {
            // Keeps only the date part before the first space and swaps dashes for dots, e.g.
            // "2020-05-01 09:00" gives "2020.05.01". A non-empty value with no space is used
            // whole.
            startTimeStr = (startTime.indexOf(" ") < 0 ? startTime : startTime.substring(0, startTime.indexOf(" "))).replace("-", ".");
        }

        String endTime = item.getEndTime();
        String endTimeStr = "";
        if (!TextUtil.isEmpty(endTime)) {
            // Trimmed the same way as the start time.
            endTimeStr = (endTime.indexOf(" ") < 0 ? endTime : endTime.substring(0, endTime.indexOf(" "))).replace("-", ".");
        }

        // Picks the tv_time text. With both dates it joins them with a dash, e.g.
        // "2020.05.01-2020.05.08". If the start is empty, the end text alone is shown, and if only
        // the end is empty, the start alone is shown.
        if (TextUtil.isEmpty(startTimeStr)) {
             helper.setText(R.id.tv_time,endTimeStr);
        } else if (TextUtil.isEmpty(endTimeStr)) {
             helper.setText(R.id.tv_time, startTimeStr);
        } else if (TextUtil.isEmpty(startTimeStr) && TextUtil.isEmpty(endTimeStr)) {
            helper.setGone(R.id.tv_time, false);
        } else {
            helper.setText(R.id.tv_time, startTimeStr + "-" + endTimeStr);
        }
        showState(helper,item);
        // An empty type falls back to the fixed tag text "活动".
        String tag = TextUtil.isEmptyConvert(item.getType());
        if (!TextUtil.isEmpty(tag)) {
            helper.setText(R.id.tv_tag, tag);
        } else {
            helper.setText(R.id.tv_tag, "活动");
        }
        helper.setText(R.id.tv_writer, TextUtil.isEmptyConvert(item.getLaborName()));
        // The counts go through String.valueOf because BaseViewHolder.setText also takes an int
        // string-resource id (used in showState), and a raw int would be read as a resource id.
        helper.setText(R.id.tv_read_count, String.valueOf(item.getBrowse()));
        helper.setText(R.id.tv_discuss_count, String.valueOf(item.getDiscuss()));

        //检查是否有卡卷
        int couponCount = item.getTicketsCount();
        if (couponCount == -1) {//不展示优惠卷
            helper.setGone(R.id.tv_card_count, false);
        } else {
            if (couponCount == 0) {
                helper.setVisible(R.id.tv_card_count, true);
            } else {
                helper.setGone(R.id.tv_card_count, false);
            }
        }
    }

    /**
     * 显示活动状态
     *
     * @param helper 适配器的ViewHolder
     * @param listBean 数据对象
     */
    private void showState(BaseViewHolder helper, ActivityListBean2.DataBean.ListBean listBean) {
        // Chooses the badge text and background. The row's runningStatus is checked first, and the
        // adapter's state field only when it is empty. For example, a row with runningStatus "2"
        // shows no_start on the gray background whatever state holds. Any value other than "0",
        // "1" or "2" sets nothing.
        if (TextUtil.isEmpty(listBean.getRunningStatus())) {
            if ("0".equals(state)) {
                //进行中
                helper.setText(R.id.tv_activity_state, R.string.is_running);
                helper.setBackgroundRes(R.id.tv_activity_state, R.drawable.sh_all_yellow_2);
            } else  if("2".equals(state)) {//未开始
                helper.setText(R.id.tv_activity_state, R.string.no_start);
                helper.setBackgroundRes(R.id.tv_activity_state, R.drawable.sh_all_gray_2_2);
            } else if ("1".equals(state)){
                //已结束
                helper.setText(R.id.tv_activity_state, R.string.is_over);
                helper.setBackgroundRes(R.id.tv_activity_state, R.drawable.sh_all_gray_2_2);
            }
        } else {
            if ("0".equals(listBean.getRunningStatus())) {
                //进行中
                helper.setText(R.id.tv_activity_state, R.string.is_running);
                helper.setBackgroundRes(R.id.tv_activity_state, R.drawable.sh_all_yellow_2);
            } else if ("2".equals(listBean.getRunningStatus())) {
                //未开始
                helper.setText(R.id.tv_activity_state, R.string.no_start);
                helper.setBackgroundRes(R.id.tv_activity_state, R.drawable.sh_all_gray_2_2);
            } else if ("1".equals(listBean.getRunningStatus())) {
                //已结束
                helper.setText(R.id.tv_activity_state, R.string.is_over);
                helper.setBackgroundRes(R.id.tv_activity_state, R.drawable.sh_all_gray_2_2);
            }
        }
    }

    /**
     * 显示领取状态
     *
     * @param helper
     */
    private void showEmptyCard(BaseViewHolder helper) {
        helper.setText(R.id.tv_activity_state, "券已领完");
        helper.setBackgroundRes(R.id.tv_activity_state, R.drawable.sh_all_red_2_1);
    }
}
