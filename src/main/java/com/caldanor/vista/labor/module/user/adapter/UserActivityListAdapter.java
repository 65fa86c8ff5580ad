package com.caldanor.vista.labor.module.user.adapter;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CornerAllImageView;
import com.caldanor.vista.labor.module.user.bean.MyActivityListBean;

import java.util.List;

/**
 * 我参与的活动：封面、标题、时间、状态、标签、主办方、阅读量、讨论量、券已领完标记
 */
public class UserActivityListAdapter extends BaseQuickAdapter<MyActivityListBean.DataBean.ListBean, BaseViewHolder> {

    private RequestManager glide;

    public UserActivityListAdapter(int layoutResId, List<MyActivityListBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyActivityListBean.DataBean.ListBean item) {
        GlideShowUtils.GlidePicture(glide, item.getCoverPic()
                , (CornerAllImageView) helper.getView(R.id.iv_activity_bg), R.drawable.icon_activity_item_default, true);
        helper.setText(R.id.tv_title, TextUtil.isEmptyConvert(item.getTitle()));
        String startTime = item.getStartTime();
        String strStart = "";
        if (!TextUtil.isEmpty(startTime)) {
            strStart = startTime.substring(0, startTime.indexOf(" ")).replace("-", ".");
        }
        String endTime = item.getEndTime();
        String strEnd = "";
        if (!TextUtil.isEmpty(endTime)) {
            strEnd = endTime.substring(0, endTime.indexOf(" ")).replace("-", ".");
        }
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

    private void showState(BaseViewHolder helper, MyActivityListBean.DataBean.ListBean item) {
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
