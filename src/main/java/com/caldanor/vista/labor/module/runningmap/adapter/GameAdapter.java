/*
 * Binds recommended game entries into list rows: for each item the base adapter calls convert,
 * which sizes the row, fills the title, date range and participant count, loads the cover through
 * the shared Glide manager, and colours a status label from the run status combined with whether
 * the user has joined. Row height depends only on screen size, so every row gets the same height.
 */
package com.caldanor.vista.labor.module.runningmap.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.ScreenUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.runningmap.model.RecommendGameListBean;

import java.util.List;

public class GameAdapter extends BaseQuickAdapter<RecommendGameListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Glide request manager supplied by the host; every cover load goes through it together with
     * the default activity drawable.
     */
    private RequestManager glide;

    public GameAdapter(int layoutResId, List<RecommendGameListBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendGameListBean.DataBean.ListBean item) {

        RelativeLayout rlContainer = helper.getView(R.id.rlContainer);
        // The row height is the larger of one seventh of the screen height and a width-based
        // value. In the width-based value, (dp1 - 20) / 355 is integer division and truncates
        // before the multiply by 120. For example, dp1 = 1080 gives 1060 / 355 = 2 and then 240,
        // so that value moves in steps of 120 before px2dip converts it.
        int height = ScreenUtils.getScreenHeight(mContext) / 7;
        int width = ScreenUtils.getScreenWidth(mContext);
        int dp1 = ScreenUtils.dip2px(mContext, width);
        int dp2 = ScreenUtils.px2dip(mContext, (dp1 - 20) / 355 * 120);

        // On a tie the screen-height value is used; otherwise the larger of the two is written
        // straight into the container's existing layout params.
        if (height >= dp2) {
            rlContainer.getLayoutParams().height = height;
        } else {
            rlContainer.getLayoutParams().height = dp2;
        }

        ImageView ivCoverPic = helper.getView(R.id.ivCoverPic);

        helper.setText(R.id.tvTitle, item.getName());

        String time = item.getStartTime() + "-" + item.getEndTime();

        helper.setText(R.id.tvDate, time);


        // An item with a non-empty external link always shows a fixed zero participant count; only
        // items without one show getJoinNum.
        if (!TextUtil.isEmpty(item.getExternalLink())) {
            helper.setText(R.id.tvJoin, "0人参加");
        } else {
            helper.setText(R.id.tvJoin, item.getJoinNum() + "人参加");
        }

        GlideShowUtils.GlidePicture(glide, item.getCoverPic(), ivCoverPic, R.drawable.icon_activity_item_default, false);

        // Only run statuses 0, 1 and 2 set the label. Any other value sets neither text nor
        // colour, so a recycled row keeps the previous item's status.
        switch (item.getRunStatus()) {
            case 0:
                // 未开始
                helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.red_FF0000));

                // An isJoin of 0 means not signed up; any other value is shown as signed up.
                if (item.getIsJoin() == 0) {
                    helper.setText(R.id.tvStatus, "未开始 | 未报名");
                } else {
                    helper.setText(R.id.tvStatus, "未开始 | 已报名");
                }
                break;
            case 1:
                // 进行中
                helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.green_008603));

                if (item.getIsJoin() == 0) {
                    helper.setText(R.id.tvStatus, "进行中 | 未报名");
                } else {
                    helper.setText(R.id.tvStatus, "进行中 | 已报名");
                }
                break;
            case 2:
                // 已结束
                helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.gray_999999));

                if (item.getIsJoin() == 0) {
                    helper.setText(R.id.tvStatus, "已结束 | 未报名");
                } else {
                    helper.setText(R.id.tvStatus, "已结束 | 已报名");
                }
                break;
        }
    }
}
