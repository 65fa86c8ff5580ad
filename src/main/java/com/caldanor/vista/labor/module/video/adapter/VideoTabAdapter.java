/*
 * Binds each course entry to a card row: the cover loaded with 10-unit rounded corners, the total
 * duration in whole minutes, the course name, the lecturer and the publish time, with every text
 * field passed through TextUtil.isEmptyConvert.
 */
package com.caldanor.vista.labor.module.video.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.video.model.TabItemBean;

import java.util.List;

public class VideoTabAdapter extends BaseQuickAdapter<TabItemBean.DataVideoBean, BaseViewHolder> {

    public VideoTabAdapter(int layoutId, @Nullable List<TabItemBean.DataVideoBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TabItemBean.DataVideoBean item) {
        ImageView ivTabBak = helper.getView(R.id.ivTabBak);
        //加载图片
        GlideUtils.loadRoundeCornersImg(mContext, item.getCourseCover(), ivTabBak, 10);
        //获取总时长，按分钟显示，不足一分钟显示1分钟
        long totalTime = Long.parseLong(item.getTotalDuration());
        // The duration string must be a decimal whole number, or parseLong throws. Above 60 the
        // value is divided by 60 and truncated, so 150 shows 2 minutes and 119 shows 1; 60 or
        // less, including 0, also shows 1 minute.
        if (totalTime > 60) {
            totalTime = totalTime / 60;
            helper.setText(R.id.tvTime, totalTime + "分钟");
        } else {
            helper.setText(R.id.tvTime, "1" + "分钟");
        }
        helper.setText(R.id.tvName, TextUtil.isEmptyConvert(item.getCourseName()));
        helper.setText(R.id.tvTeacher, "授课老师：" + TextUtil.isEmptyConvert(item.getLecturerName()));
        helper.setText(R.id.tvPublishTime,"发布时间："+ TextUtil.isEmptyConvert(item.getCreateTime()));
    }
}
