/*
 * Binds the user's joined games into list rows, sizing each row and filling title, date range,
 * participant count and cover the same way as the recommended-game list. The status label shows
 * only the run state, with no signup part, because every entry here is one the user has joined.
 * Glide loading uses the manager passed to the constructor.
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
import com.caldanor.vista.labor.module.runningmap.model.JoinGameListBean;

import java.util.List;

public class JoinGameAdapter extends BaseQuickAdapter<JoinGameListBean.DataBean.ListBean, BaseViewHolder> {

    private RequestManager glide;

    public JoinGameAdapter(int layoutResId, List<JoinGameListBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinGameListBean.DataBean.ListBean item) {

        RelativeLayout rlContainer = helper.getView(R.id.rlContainer);

        // Height is the larger of screen height / 7 and a width-derived value. Because of the
        // truncating integer division, that value is a multiple of 120 before px2dip converts it.
        int height = ScreenUtils.getScreenHeight(mContext) / 7;
        int width = ScreenUtils.getScreenWidth(mContext);
        int dp1 = ScreenUtils.dip2px(mContext, width);
        int dp2 = ScreenUtils.px2dip(mContext, (dp1 - 20) / 355 * 120);

        if (height >= dp2) {
            rlContainer.getLayoutParams().height = height;
        } else {
            rlContainer.getLayoutParams().height = dp2;
        }

        ImageView ivCoverPic = helper.getView(R.id.ivCoverPic);

        helper.setText(R.id.tvTitle, item.getName());

        String time = item.getStartTime() + "-" + item.getEndTime();

        helper.setText(R.id.tvDate, time);


        // A non-empty external link forces the fixed zero participant text regardless of
        // getJoinNum.
        if (!TextUtil.isEmpty(item.getExternalLink())) {
            helper.setText(R.id.tvJoin, "0人参加");
        } else {
            helper.setText(R.id.tvJoin, item.getJoinNum() + "人参加");
        }

        GlideShowUtils.GlidePicture(glide, item.getCoverPic(), ivCoverPic, R.drawable.icon_activity_item_default, false);

        // Statuses outside 0 to 2 leave the recycled row's previous text and colour in place.
        switch (item.getRunStatus()) {
            case 0:
                // 未开始
                helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.red_FF0000));
                helper.setText(R.id.tvStatus, "未开始");
                break;
            case 1:
                // 进行中
                helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.green_008603));
                helper.setText(R.id.tvStatus, "进行中");
                break;
            case 2:
                // 已结束
                helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.gray_999999));
                helper.setText(R.id.tvStatus, "已结束");
                break;
        }
    }
}
