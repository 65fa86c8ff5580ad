/*
 * Fills one row of a BaseQuickAdapter list with a collected activity. Each row gets a cover
 * picture loaded through the supplied Glide RequestManager, plus the title, a date range, a
 * running-state badge, a type tag, the organiser name and the read and discussion counts. convert
 * does all of the binding, calls showState for the badge and sets the card-count view's visibility
 * from the ticket count. The card-count visibility is set on every bind, so a recycled row cannot
 * keep a value from an earlier item.
 */
package com.caldanor.vista.labor.module.user.adapter;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CornerAllImageView;
import com.caldanor.vista.labor.module.user.bean.MyCollectActivityBean;

import java.util.List;

public class UserCollectActivityListAdapter extends BaseQuickAdapter<MyCollectActivityBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Supplied by the creator and used for the cover load in every convert call.
     */
    private RequestManager glide;

    public UserCollectActivityListAdapter(int layoutResId, List<MyCollectActivityBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectActivityBean.DataBean.ListBean item) {
        // The cover goes into a CornerAllImageView, with icon_activity_item_default as the
        // placeholder passed to GlideShowUtils.
        GlideShowUtils.GlidePicture(glide, item.getCoverPic()
                , (CornerAllImageView) helper.getView(R.id.iv_activity_bg), R.drawable.icon_activity_item_default, true);
        helper.setText(R.id.tv_title, TextUtil.isEmptyConvert(item.getTitle()));
        String startTime = item.getStartTime();
        String strStart = "";
        if (!TextUtil.isEmpty(startTime)) {
            // Keeps only the part before the first space and swaps "-" for ".", so "2021-05-03
            // 09:00:00" shows as "2021.05.03". A non-empty value with no space is kept whole
            // before the swap.
            strStart = (startTime.indexOf(" ") < 0 ? startTime : startTime.substring(0, startTime.indexOf(" "))).replace("-", ".");
        }
        String endTime = item.getEndTime();
        String strEnd = "";
        if (!TextUtil.isEmpty(endTime)) {
            // End time is trimmed and dotted the same way as the start time above.
            strEnd = (endTime.indexOf(" ") < 0 ? endTime : endTime.substring(0, endTime.indexOf(" "))).replace("-", ".");
        }
        // Choice of time text: if the start is empty, only the end is shown, and the text is empty
        // when both are empty. If only the end is empty, the start is shown alone. Otherwise both
        // are joined, for example "2021.05.03-2021.05.10".
        if (TextUtil.isEmpty(strStart)) {
            helper.setText(R.id.tv_time, strEnd);
        } else if (TextUtil.isEmpty(strEnd)) {
            helper.setText(R.id.tv_time, strStart);
        } else if (TextUtil.isEmpty(strStart) && TextUtil.isEmpty(strEnd)) {
            helper.setGone(R.id.tv_time, false);
        } else {
            helper.setText(R.id.tv_time, strStart + "-" + strEnd);
        }
        showState(helper, item);
        // An empty type falls back to the fixed tag "活动".
        String type = TextUtil.isEmptyConvert(item.getType());
        if (!TextUtil.isEmpty(type)) {

            helper.setText(R.id.tv_tag, type);
        } else {
            helper.setText(R.id.tv_tag, "活动");
        }
        helper.setText(R.id.tv_writer, TextUtil.isEmptyConvert(item.getLaborName()));
        //阅读量
        helper.setText(R.id.tv_read_count, String.valueOf(item.getBrowse()));
        //讨论量
        helper.setText(R.id.tv_discuss_count, String.valueOf(item.getDiscuss()));
        // The card-count view is shown only when getTicketsCount() is exactly 0. Null, -1 and
        // every other value hide it with setGone(..., false).
        Integer cardCount = item.getTicketsCount();
        if (cardCount == null) {
            helper.setGone(R.id.tv_card_count, false);
        } else {
            if (cardCount == -1) {
                helper.setGone(R.id.tv_card_count, false);
            } else if (cardCount == 0) {
                helper.setVisible(R.id.tv_card_count, true);
            } else {
                helper.setGone(R.id.tv_card_count, false);
            }
        }

    }

    /**
     * Sets the badge to "券已领完" on a red background, reusing the same view as showState.
     */
    private void showEmptyCard(BaseViewHolder helper) {
        helper.setText(R.id.tv_activity_state, "券已领完");
        helper.setBackgroundRes(R.id.tv_activity_state, R.drawable.sh_all_red_2_1);
    }

    /**
     * Only running status 0, 2 and 1 are handled. For any other value the badge keeps whatever
     * text and background the recycled row last had.
     */
    private void showState(BaseViewHolder helper, MyCollectActivityBean.DataBean.ListBean item) {
        //0：进行中、1：已结束、2：未开始
        if (item.getRunningStatus() == 0) {
            helper.setText(R.id.tv_activity_state, R.string.is_running);
            helper.setBackgroundRes(R.id.tv_activity_state, R.drawable.sh_all_yellow_2);
        } else if (item.getRunningStatus() == 2) {
            helper.setText(R.id.tv_activity_state, R.string.no_start);
            helper.setBackgroundRes(R.id.tv_activity_state, R.drawable.sh_all_yellow_2_2);
        } else if (item.getRunningStatus() == 1) {
            helper.setText(R.id.tv_activity_state, R.string.is_over);
            helper.setBackgroundRes(R.id.tv_activity_state, R.drawable.sh_all_gray_2_2);
        }
    }
}
