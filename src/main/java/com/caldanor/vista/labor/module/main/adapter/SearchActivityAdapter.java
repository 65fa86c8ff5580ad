/*
 * Binds an activity search result row: cover, title, a date range cut down to the date parts, a
 * status badge, a type tag with a fixed fallback, the publisher, read and comment counts, and a
 * coupon badge. Start and end times are trimmed the same way, and then joined or shown alone
 * depending on which ones are empty.
 */
package com.caldanor.vista.labor.module.main.adapter;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CornerAllImageView;
import com.caldanor.vista.labor.module.main.bean.ActivityListBean2;

import java.util.List;

/**
 * @function 搜索所有活动
 */
public class SearchActivityAdapter extends BaseQuickAdapter<ActivityListBean2.DataBean.ListBean, BaseViewHolder> {
    /**
     * Request manager shared with GlideShowUtils for the cover image.
     */
    private RequestManager glide;

    public SearchActivityAdapter(int layoutResId, List<ActivityListBean2.DataBean.ListBean> data,RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityListBean2.DataBean.ListBean item) {
        //活动封面
        GlideShowUtils.GlidePicture(glide, item.getCoverPic(), (CornerAllImageView) helper.getView(R.id.iv_activity_bg), R.drawable.icon_activity_item_default,true);
        //活动标题
        helper.setText(R.id.tv_title, TextUtil.isEmptyConvert(item.getTitle()));
        //活动时间，只取日期部分
        String startTime = item.getStartTime();
        if (!TextUtil.isEmpty(startTime)) {
            // Keeps the text before the first space and swaps "-" for "."; "2020-05-01 09:00:00"
            // becomes "2020.05.01". A non-empty value with no space is kept whole before the
            // swap.
            startTime = startTime.indexOf(" ") < 0 ? startTime : startTime.substring(0, startTime.indexOf(" "));
            startTime = startTime.replace("-", ".");
        } else {
            // Null or empty times are replaced by "", so the checks below only have to handle
            // empty strings.
            startTime = "";
        }
        // Trimmed exactly like startTime.
        String endTime = item.getEndTime();
        if (!TextUtil.isEmpty(endTime)) {
            endTime = endTime.indexOf(" ") < 0 ? endTime : endTime.substring(0, endTime.indexOf(" "));
            endTime = endTime.replace("-", ".");
        } else {
            endTime = "";
        }

        // If both times are empty, this first branch applies and sets an empty text.
        if (TextUtil.isEmpty(startTime)) {
            helper.setText(R.id.tv_time, endTime);
        } else if (TextUtil.isEmpty(endTime)) {
            helper.setText(R.id.tv_time, startTime);
        } else if (TextUtil.isEmpty(startTime) && TextUtil.isEmpty(endTime)) {
            helper.setGone(R.id.tv_time, false);
        } else {
            // Both parts are present, so they are joined with "-"; the earlier swap of "-" to "."
            // keeps this hyphen as the only range separator.
            helper.setText(R.id.tv_time, startTime + "-" + endTime);
        }
        //活动状态 0进行中 1已结束 2未开始
        if ("0".equals(item.getRunningStatus())) {
            helper.setText(R.id.tv_activity_state, R.string.is_running);
            helper.setBackgroundRes(R.id.tv_activity_state, R.drawable.sh_all_yellow_2);
        } else if ("2".equals(item.getRunningStatus())) {
            helper.setText(R.id.tv_activity_state, R.string.no_start);
            helper.setBackgroundRes(R.id.tv_activity_state, R.drawable.sh_all_yellow_2_2);
        } else if ("1".equals(item.getRunningStatus())) {
            helper.setText(R.id.tv_activity_state, R.string.is_over);
            helper.setBackgroundRes(R.id.tv_activity_state, R.drawable.sh_all_gray_2_2);
        }
        //活动类型
        String type = TextUtil.isEmptyConvert(item.getType());
        // The type tag always shows text, using the fixed label when the converted type is empty.
        if (!TextUtil.isEmpty(type)) {
            helper.setText(R.id.tv_tag, type);
        } else {
            helper.setText(R.id.tv_tag, "活动");
        }

        //活动发布者
        helper.setText(R.id.tv_writer, TextUtil.isEmptyConvert(item.getLaborName()));
        //阅读数量
        helper.setText(R.id.tv_read_count, String.valueOf(item.getBrowse()));
        //评论数量
        helper.setText(R.id.tv_discuss_count, String.valueOf(item.getDiscuss()));

        //领券标识，数量为0时显示
        int ticketsCount = item.getTicketsCount();
        // -1 and every nonzero count both hide the badge, so only an exact count of zero shows it.
        if (ticketsCount == -1) {
            helper.setGone(R.id.tv_card_count, false);
        } else if (ticketsCount == 0) {
            helper.setVisible(R.id.tv_card_count,true);
        } else {
            helper.setGone(R.id.tv_card_count,false);
        }
    }
}
